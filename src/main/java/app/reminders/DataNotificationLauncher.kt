package app.reminders

import android.content.Context
import app.share.runSecondPipeline
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Run when a friend-activity push arrives: redraws the friends widgets so they show the news.
 * The continuation parameter is the completion the coroutine body was created with (unused).
 */
class DataNotificationLauncher(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        runSecondPipeline(context)
    }
}
