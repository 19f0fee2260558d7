/*
 * A function object that builds a share intent for the url and passes it to the host's navigate
 * method.
 */
package app.strategy

import android.content.Context
import app.share.createShareIntent

class LaunchIntentAction(
    private val context: Context,
    private val url: String,
    private val host: VideoLandingUiState
) : () -> Unit {
    override fun invoke() {
        val intent = context.createShareIntent(url)
        host.navigate(intent)
    }
}
