/*
 * Invoked with a string it ignores, it triggers haptic feedback, clears focus without forcing it,
 * then passes the bound tag's name to the optional callback.
 */
package app.zalbenor

import android.content.Context
import androidx.compose.ui.focus.FocusManager
import app.util.triggerHapticFeedback
import moodlist.TagItem

internal class TagClickHandler(
    private val context: Context,
    private val isEnabled: Boolean,
    private val focusManager: FocusManager,
    private val onTagAdded: ((String) -> Unit)?,
    private val tag: TagItem,
) : (String) -> Unit {

    override fun invoke(text: String) {
        triggerHapticFeedback(context, isEnabled)

        focusManager.clearFocus(false)
        onTagAdded?.invoke(tag.name)

    }
}
