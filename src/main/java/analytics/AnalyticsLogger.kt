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

    /** The analytics client behind the log, for what the app asks of it directly (none by default). */
    val client: AnalyticsClient get() = AnalyticsClient.None
}

/** What MainActivity asks of the analytics client itself. */
interface AnalyticsClient {
    /** Tags what is logged from now on with the signed-in Firebase user's id. */
    fun fbUserId()

    object None : AnalyticsClient {
        override fun fbUserId() {}
    }
}
