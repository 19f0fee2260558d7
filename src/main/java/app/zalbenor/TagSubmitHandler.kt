/*
 * Invoked with a string it ignores; when a submit callback exists, it triggers haptic feedback and
 * passes the bound tag's name, while a null callback does nothing.
 */
package app.zalbenor

import android.content.Context
import app.util.triggerHapticFeedback
import moodlist.TagItem

internal class TagSubmitHandler(
    private val onSubmit: ((String) -> Unit)?,
    private val context: Context,
    private val isEnabled: Boolean,
    private val tag: TagItem,

    ) : (String) -> Unit {

    override fun invoke(text: String) {
        onSubmit?.let {
            triggerHapticFeedback(context, isEnabled)

            it(tag.name)
        }
    }
}
