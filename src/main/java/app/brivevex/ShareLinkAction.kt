/*
 * A click handler that shares the state's link and then calls the state's back callback.
 */
package app.brivevex

import android.content.Context
import app.share.shareText

internal class ShareLinkAction(
    private val context: Context,
    private val uiState: ShareAppEducationUiState,
) : () -> Unit {
    override operator fun invoke() {
        val shareLink = uiState.shareLink
        context.shareText(shareLink)
        uiState.onBack()
    }
}
