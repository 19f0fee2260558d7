/*
 * Click handler for one emoji: triggers haptic feedback with the enabled flag first, then passes
 * the emoji to onClick.
 */
package emoji

import android.content.Context
import app.util.triggerHapticFeedback

class EmojiClickAction(

    private val context: Context,
    private val enabled: Boolean,
    private val onClick: OnItemClick,
    private val emoji: String

) : (() -> Unit) {

    override fun invoke() {

        triggerHapticFeedback(
            context,
            enabled
        )
        onClick(emoji)
    }
}
