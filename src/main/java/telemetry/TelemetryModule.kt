/*
 * Builds the Koin module that holds one shared Firebase Analytics instance and one Crashlytics
 * instance. It passes them into the error reporter and the analytics tracker, and each of these is
 * bound under its interface.
 */
package telemetry

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

fun createModule(): Module =
    module {
        single {
            FirebaseAnalytics.getInstance(androidContext())
        }

        single {
            FirebaseCrashlytics.getInstance()
        }

        // AppConfig is not declared here, so another loaded module must provide it before the
        // reporter is first resolved.
        single {
            FirebaseErrorReporter(
                firebaseCrashlytics = get(),
                firebaseAnalytics = get(),
                appConfig = get(),
            )
        } bind ErrorReporter::class

        single {
            FirebaseAnalyticsTracker(
                firebaseAnalytics = get(),
            )
        } bind AnalyticsTracker::class
    }
