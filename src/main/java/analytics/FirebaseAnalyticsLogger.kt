/*
 * Sends events to Firebase Analytics, and sends errors to logcat and Crashlytics, behind the
 * AnalyticsLogger interface. Event parameters become a Bundle of strings, longs and doubles. The
 * client object tags both services with the current Firebase Auth uid, and appInstanceId waits at
 * most five seconds.
 */
package analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull

/**
 * [AnalyticsLogger] over Firebase Analytics (events) and Crashlytics (errors). Without network the
 * events stay queued on the device, as Analytics does on a phone that is offline.
 */
@Singleton
class FirebaseAnalyticsLogger @Inject constructor(
    @ApplicationContext private val context: Context,
) : AnalyticsLogger {

    /**
     * The Analytics instance is created on the first event, id request or user tagging, not at
     * injection.
     */
    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(context) }

    override fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>?) {
        // A null map sends the event with no parameters.
        analytics.logEvent(event.eventName, params?.toBundle())
    }

    /**
     * Each error is written in three places: logcat, the Crashlytics log, and a recorded exception
     * in Crashlytics.
     */
    override fun logError(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
        FirebaseCrashlytics.getInstance().log(message)
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    override fun logDebug(message: String) {
        Log.d(TAG, message)
    }

    /**
     * A timeout yields null and a thrown failure is caught by runCatching; both end as "".
     */
    override suspend fun appInstanceId(): String =
        runCatching { withTimeoutOrNull(ID_TIMEOUT_MS) { analytics.appInstanceId.await() } }.getOrNull() ?: ""

    /** Analytics and Crashlytics take the signed-in user's id (none while signed out). */
    override val client: AnalyticsClient = object : AnalyticsClient {
        override fun fbUserId() {
            // uid is null while signed out, so Analytics gets null and Crashlytics gets the empty
            // string.
            val uid = FirebaseAuth.getInstance().uid
            analytics.setUserId(uid)
            FirebaseCrashlytics.getInstance().setUserId(uid.orEmpty())
        }
    }

    /**
     * Ints, shorts, bytes and booleans go in as longs (true becomes 1), and floats go in as
     * doubles. Enums become their lowercased name (DAILY becomes "daily"). Null entries are left
     * out, and any other value is stored as its toString().
     */
    private fun Map<String, Any?>.toBundle(): Bundle = Bundle().also { bundle ->
        for ((key, value) in this) {
            when (value) {
                null -> Unit
                is String -> bundle.putString(key, value)
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putLong(key, value.toLong())
                is Byte -> bundle.putLong(key, value.toLong())
                is Float -> bundle.putDouble(key, value.toDouble())
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putLong(key, if (value) 1L else 0L)
                is Enum<*> -> bundle.putString(key, value.name.lowercase())
                else -> bundle.putString(key, value.toString())
            }
        }
    }

    private companion object {
        const val TAG = "AnalyticsLogger"
        /**
         * This is the upper bound on the wait for the app instance id before it falls back to "".
         */
        const val ID_TIMEOUT_MS = 5_000L
    }
}
