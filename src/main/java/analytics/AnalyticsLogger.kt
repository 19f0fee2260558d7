package analytics

/**
 * Logs the app's analytics events with their parameters, and errors and debug messages.
 * [logEvent], [log] and [track] are the same call under the names the screens use.
 */
interface AnalyticsLogger {

    fun logEvent(event: AnalyticsEvent, params: Map<String, Any?>? = null)

    fun log(event: AnalyticsEvent, params: Map<String, Any?>? = null) = logEvent(event, params)

    fun track(event: AnalyticsEvent, params: Map<String, Any?>? = null) = logEvent(event, params)

    fun logError(throwable: Throwable) = logError(throwable.message ?: throwable.toString(), throwable)

    fun logError(message: String, throwable: Throwable)

    fun logDebug(message: String)

    /** The Analytics app instance id, or "" while none can be had. */
    suspend fun appInstanceId(): String
}
