/*
 * An effect body that waits 500 ms before requesting focus, so the field has been placed first;
 * runCatching discards any failure, such as a requester that is not attached.
 */
package app.flow

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class WriteContentDelayedInvoke(
    private val controller: FocusRequester,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)

        kotlin.runCatching {
            controller.requestFocus()
        }
    }
}
