/*
 * Stand-in for androidx.emoji2:emoji2-views (not served): a TextView whose text goes through
 * EmojiCompat (emoji2, served) once EmojiCompat has loaded; before that, or without it, the text
 * is shown as given and emoji are left to the system font.
 */
package androidx.emoji2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat

class EmojiTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : TextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {
        val compat = if (EmojiCompat.isConfigured()) EmojiCompat.get() else null
        val processed = if (text != null && compat?.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) compat.process(text) else text
        super.setText(processed, type)
    }
}
