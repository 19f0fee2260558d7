/*
 * Run without arguments, it acts only when a selection callback is present: it triggers haptic
 * feedback, then hands the bound tag to that callback.
 */
package app.zalbenor

import android.content.Context
import app.util.triggerHapticFeedback
import moodlist.TagItem

internal class TagSelectHandler(
    private val onTagSelected: ((TagItem) -> Unit)?,
    private val context: Context,
    private val isEnabled: Boolean,
    private val tag: TagItem,
) : () -> Unit {

    override fun invoke() {
        onTagSelected?.let {
            triggerHapticFeedback(context, isEnabled)
            it(tag)

        }

    }
}
