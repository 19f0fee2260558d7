/*
 * Composable that draws a text line with an icon in front of it. The icon is put into an inline
 * content slot sized to the font, so it scales with the text and is centred on it. The annotated
 * string and the inline content map are remembered and rebuilt only when their keys change.
 */
package app.expandabletext

import androidx.annotation.DrawableRes
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString

@Composable
fun IconLabel(
    text: String,
    @DrawableRes iconRes: Int,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // The icon is placed in front of the text through the "icon" inline content slot.
    val annotatedString = remember(text) {
        buildAnnotatedString {
            appendInlineContent("icon")
            // The space keeps the icon from touching the first character.
            append(" ")
            append(text)
        }
    }

    // Keyed on iconRes and style, so changing either rebuilds the map. Width and height both equal
    // the font size, which makes the icon a square one text-height wide.
    val inlineContent = remember(iconRes, style) {
        mapOf(
            "icon" to InlineTextContent(
                Placeholder(
                    width = style.fontSize,
                    height = style.fontSize,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // Decorative icon with no content description; its tint follows the text colour
                // from style.
                Icon(
                    painter = painterResource(id = iconRes),
                    contentDescription = null,
                    tint = style.color
                )
            }
        )
    }

    Text(
        text = annotatedString,
        modifier = modifier,
        inlineContent = inlineContent,
        style = style
    )
}
