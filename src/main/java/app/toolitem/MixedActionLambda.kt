/*
 * Dispatches on kind: 0 runs a check-in action, 1 reports EVERYTHING to a share handler's
 * visibility callback, and any other kind returns a Float read from an Animatable owner.
 */
package app.toolitem

import app.checkin.share.ShareVisibility
import org.lanmenia.telviren.screens.home.checkin.share.ShareSelectionHandler
import androidx.compose.animation.core.Animatable

class MixedActionLambda(
    private val owner: Any,
    private val kind: Int,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (kind) {
            0 -> {
                (owner as CheckInAction).invoke()
                Unit
            }
            // onVisibilitySelected is cast to a one-argument callback, so any other runtime type
            // throws ClassCastException.
            1 -> {
                ((owner as ShareSelectionHandler).onVisibilitySelected as (ShareVisibility) -> Unit)
                    .invoke(ShareVisibility.EVERYTHING)
                Unit
            }
            else -> (owner as Animatable<*, *>).d() as Float
        }
}
