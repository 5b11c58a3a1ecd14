/*
 * Builds network clients in order: provideRetrofit combines the HTTP client, configured API
 * address and JSON settings, and its Retrofit result is passed to the other methods to generate
 * the climb and city API interfaces.
 */
package app.network2

import api.requests.ClimbApi
import app.city.CityApi
import app.config.AppConfig
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

class ApiModule {

    fun provideClimbApi(retrofit: Retrofit): ClimbApi {
        return retrofit.create(ClimbApi::class.java)
    }

    fun provideCityApi(retrofit: Retrofit): CityApi {
        return retrofit.create(CityApi::class.java)
    }

    fun provideRetrofit(okHttpClient: OkHttpClient, appConfig: AppConfig, json: Json): Retrofit {
        // A slash is appended since Retrofit requires base URLs to end in one.
        return Retrofit.Builder()
            .baseUrl("${appConfig.apiUrl}/")
            .addConverterFactory(json.asConverterFactory("application/json; charset=UTF8".toMediaType()))
            .client(okHttpClient)
            .build()
    }

}
