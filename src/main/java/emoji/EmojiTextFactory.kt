/*
 * Builds an emoji2 EmojiTextView for AndroidView with fixed black text. The TextUnit's raw value
 * is passed to setTextSize, which reads it as scaled pixels, so 21.sp becomes 21.
 */
package emoji

import android.content.Context
import android.widget.TextView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit

class EmojiTextFactory(
    private val text: String,
    private val textSize: TextUnit
) : (Context) -> TextView {
    override fun invoke(context: Context): TextView {
        val textView: TextView = androidx.emoji2.widget.EmojiTextView(context)

        textView.text = text
        textView.setTextSize(
            textSize.value
        )
        textView.setTextColor(
            Color.Black.toArgb()
        )
        return textView
    }
}
