/*
 * Declares the server's endpoints for events, tops, finishes, sectors, ratings, comments, users
 * and halls as a Retrofit interface, and Retrofit generates the implementation. Each suspend
 * method sends one request when it is called from a coroutine. The paths have no leading slash, so
 * they resolve under the path of the base URL. Bodies are decoded by the configured converter into
 * UnifiedDto or a specific model. A non-2xx status surfaces as an exception thrown from the
 * suspend call.
 */
package api.requests

import app.network.dto.AddAssociatedAccountRequest
import app.network.dto.CreateSectorForm
import app.network.dto.CreateTopTaskForm
import app.network.dto.DeleteAssociatedAccountRequest
import app.network.dto.FbToken
import app.network.dto.FinishForm
import app.network.dto.TempImage
import app.network.dto.UpdateAvatarByProviderRequest
import app.network.dto.UpdateSectorForm
import app.network.dto.UpdateUserNameForm
import models.entities.Event
import models.entities.Finish
import models.entities.Hall
import models.entities.TopComment
import network.models.v1.ApiResponseV1
import network.models.v1.SharedUnifiedDto
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import kotlinx.datetime.Instant
import ru.welbezo.network.components.dto.UnifiedDto
import ru.welbezo.network.components.dto.UserStatisticDto

/**
 * Every parameter needs a Retrofit annotation, and Retrofit rejects a method without one when it
 * parses it. The Instant in getEvents is written into the query through a registered converter, or
 * else through its toString().
 */
interface ClimbApi {
    /** Events. */
    @GET("api/v01/events/{hallId}")
    suspend fun getEvents(
        @Path("hallId") hallId: Int,
        @Query("before") dateTime: Instant,
    ): List<Event>

    //region Tops.
    @GET("api/v01/top-changes/{topId}")
    suspend fun getTopChanges(@Path("topId") topId: Int): UnifiedDto

    /**
     * The version segment differs from endpoint to endpoint (v06 for the list, v02 for a single
     * top), so each path must match what the server serves.
     */
    @GET("api/v06/top")
    suspend fun getTops(
        @Query("sectorId") sectorId: Int,
    ): UnifiedDto

    @GET("api/v02/top/{id}")
    suspend fun getTop(
        @Path("id") topId: Int,
    ): UnifiedDto

    @POST("api/v01/top")
    suspend fun createTop(
        @Body form: CreateTopTaskForm,
    ): UnifiedDto
    //endregion

    //region Finishes.

    @GET("api/v01/finish/by-user")
    suspend fun getFinishesByUser(
        @Query("userId") userId: Int,
        @Query("orderBy") orderBy: String,
        @Query("offset") offset: Int?,
    ): UnifiedDto

    /**
     * The nullable offset above is left out of the URL by Retrofit when it is null. This call's
     * answer is decoded straight into a Finish entity rather than an envelope.
     */
    @POST("api/v01/finish")
    suspend fun createFinish(
        @Body body: FinishForm,
    ): Finish

    /**
     * With no return type, Retrofit discards the response body, so the caller learns only whether
     * the call succeeded or threw.
     */
    @DELETE("api/v01/finish/{id}")
    suspend fun deleteFinish(
        @Path("id") topId: Int,
    )
    //endregion

    /** Delete all tops of some sector. */
    @DELETE("api/v01/top")
    suspend fun deleteTopsBySector(
        @Query("sectorId") sectorId: Int,
    ): UnifiedDto

    @DELETE("api/v01/sector/{id}")
    suspend fun deleteSector(
        @Path(value = "id") id: Int,
    )

    /**
     * The id goes in the path and the changes go in the JSON body, and the answer comes back in
     * the SharedUnifiedDto envelope.
     */
    @PUT("api/v01/sector/{id}")
    suspend fun updateSector(
        @Path("id") sectorId: Int,
        @Body form: UpdateSectorForm,
    ): SharedUnifiedDto

    @POST("api/v01/sector")
    suspend fun createSector(
        @Body form: CreateSectorForm,
    )

    /** Load ratings of some sectors. */
    @GET("api/v05/rating")
    suspend fun getRatings(
        @Query("hallId") hallId: Int? = null,
        @Query("sectorIds") sectorIds: String? = null,
    ): UnifiedDto

    /** Load top comments of some sector and top. */
    @GET("api/v01/top-comment")
    suspend fun getTopComments(
        @Query("sectorId") sectorId: Int? = null,
        @Query("topId") topId: Int? = null,
    ): UnifiedDto

    /**
     * In getRatings and getTopComments above, null arguments are dropped from the query, so either
     * filter can be sent alone. sectorIds is one string, so several ids must already be joined by
     * the caller.
     */
    @POST("api/v01/top-comment")
    suspend fun createTopComment(
        @Body topComment: TopComment,
    )

    @DELETE("api/v01/top-comment/{topCommentId}")
    suspend fun deleteTopComment(
        @Path("topCommentId") topCommentId: Int,
    )

    //region Users.
    @POST("api/v01/associated-account")
    suspend fun createAssociatedAccount(
        @Body form: AddAssociatedAccountRequest,
    ): UnifiedDto

    @HTTP(method = "DELETE", path = "api/v01/associated-account", hasBody = true)
    suspend fun deleteAssociatedAccount(
        @Body form: DeleteAssociatedAccountRequest,
    ): UnifiedDto

    /**
     * The token travels as a query parameter, so it is part of the request URL.
     */
    @GET("api/v01/user/by-fb-token")
    suspend fun getUserByFbToken(
        @Query("fbToken") firebaseAccessToken: String,
    ): UnifiedDto

    @GET("api/v01/user/by-vk-token")
    suspend fun getUserByVkToken(
        @Query("vkToken") token: String,
    ): UnifiedDto

    /**
     * This answer is decoded into UserStatisticDto rather than the UnifiedDto envelope.
     */
    @GET("api/v01/user/{userId}")
    suspend fun getUserStatistic(
        @Path("userId") userId: Int,
    ): UserStatisticDto

    /**
     * The answer carries the issued token under "token".
     */
    @POST("api/v01/token/fb")
    suspend fun postFbToken(
        @Body fbToken: FbToken,
    ): FbToken

    @POST("api/v01/updateAvatarByProvider")
    suspend fun updateAvatarByProvider(
        @Body request: UpdateAvatarByProviderRequest,
    ): UnifiedDto

    @PUT("api/v01/user/me")
    suspend fun updateUserName(
        @Body updateUserNameForm: UpdateUserNameForm,
    ): UnifiedDto

    @GET("api/v01/associated-account")
    suspend fun getAssociatedAccount(): UnifiedDto

    @Multipart
    @POST("api/v01/image")
    suspend fun uploadImage(@Part file: MultipartBody.Part): TempImage
    //endregion

    //region Halls.
    @GET("api/v05/hall")
    suspend fun getHalls(@Query("cityId") cityId: Int): UnifiedDto

    @POST("api/v06/hall")
    suspend fun createHall(@Body hall: Hall): UnifiedDto

    /**
     * Unlike the other hall calls, this one returns ApiResponseV1, so callers must parse that
     * type.
     */
    @GET("api/v06/hall/{hallId}")
    suspend fun getHall(@Path("hallId") hallId: Int): ApiResponseV1

    @DELETE("api/v01/top/{topId}")
    suspend fun deleteTop(@Path("topId") topId: Int): UnifiedDto

    @POST("api/v01/top/{topId}/restore")
    suspend fun restoreTop(@Path("topId") topId: Int): UnifiedDto
    //endregion
}
