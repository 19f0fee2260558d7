package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle

/**
 * [text] in [style] and [color], where each key of [highlights] found in it is drawn in [highlightStyle]; a tap on a
 * highlighted part passes its value to [onHighlightClick].
 */
@Composable
fun HighlightedText(
    text: String,
    highlights: Map<String, String>,
    modifier: Modifier = Modifier,
    style: TextStyle,
    highlightStyle: TextStyle,
    color: Color,
    onHighlightClick: (String) -> Unit,
) {
    val parts = highlights.keys.filter { it.isNotEmpty() }
    val annotated = buildAnnotatedString {
        var start = 0
        while (start < text.length) {
            // The nearest highlight from here on (the longer one where two start at the same place).
            val next = parts.mapNotNull { key -> text.indexOf(key, start).takeIf { it >= 0 }?.let { it to key } }
                .minWithOrNull(compareBy<Pair<Int, String>> { it.first }.thenByDescending { it.second.length })
            if (next == null) {
                append(text.substring(start))
                break
            }
            append(text.substring(start, next.first))
            val value = highlights.getValue(next.second)
            withLink(LinkAnnotation.Clickable(value) { onHighlightClick(value) }) {
                withStyle(highlightStyle.toSpanStyle()) { append(next.second) }
            }
            start = next.first + next.second.length
        }
    }
    Text(annotated, modifier, color = color, style = style)
}
