/*
 * Click handler for the panel's trailing button: triggers haptic feedback with the enabled flag,
 * then calls onClose.
 */
package emoji

import android.content.Context
import app.util.triggerHapticFeedback

class EmojiCloseAction(

    private val context: Context,
    private val enabled: Boolean,
    private val onClose: () -> Unit

) : (() -> Unit) {

    override fun invoke() {

        triggerHapticFeedback(
            context,
            enabled
        )

        onClose()
    }
}
