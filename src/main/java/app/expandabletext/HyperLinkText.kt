/*
 * Shows single-line text in which each hyperLinks key is styled as a link and tagged with a URL
 * annotation at its first occurrence, while the text around the links gets its own span style.
 * Taps go to LinkClickHandler, which looks up the annotation under the tapped offset.
 */
package app.expandabletext

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import app.theme.LocalAppColorPalette

@Composable
fun HyperLinkText(
    fullText: String,
    hyperLinks: Map<String, String>,
    modifier: Modifier = Modifier,
    style: TextStyle,
    linkStyle: TextStyle = style.copy(color = LocalAppColorPalette.current.primaryText),
    linkColor: Color = LocalAppColorPalette.current.tertiary,
    onClick: ((String) -> Unit)? = null
) {
    val annotatedStringBuilder = AnnotatedString.Builder()
        .apply {
            append(fullText)

            val linkIndexList = mutableListOf<Pair<Int, Int>>()
            // Only the first occurrence of each key is marked, and its range is also recorded for
            // the gap computation below.
            hyperLinks.onEach { (k, v) ->
                val startIndex = fullText.indexOf(k)
                val endIndex = startIndex + k.length

                addStyle(linkStyle.toSpanStyle(), startIndex, endIndex)
                addStringAnnotation("URL", v, startIndex, endIndex)
                linkIndexList.add(Pair(startIndex, endIndex))
            }
            // Ranges of the text that lie before, between and after the links
            val nullLinkIndexes = remember(fullText, hyperLinks) {
                // With no links the loop never adds a range, so no gap styling is applied.
                val ranges = mutableListOf<Pair<Int, Int>>()
                var linkIndex = 0
                var index = 0
                while (index < fullText.length) {
                    val linkIndexes = linkIndexList.getOrNull(linkIndex)
                    if (linkIndexes != null) {
                        val (start, end) = linkIndexes
                        if (index <= start) {
                            // Subtracting one undoes the index++ that follows a link. With links
                            // (4,9) and (15,20) in a 25-char text, index 0 gives (0,4), jumps to
                            // 9, steps to 10 and gives (9,15), then after the last link appends
                            // (20,25).
                            ranges.add((index - 1).coerceAtLeast(0) to start)
                            index = end
                            linkIndex++
                            if (linkIndex > linkIndexList.size - 1) {
                                if (end < fullText.length) ranges.add(end to fullText.length)
                                break
                            }
                        }
                    }
                    index++
                }
                ranges
            }

            // Gap text keeps the base font size, font style and letter spacing, but takes
            // linkColor.
            nullLinkIndexes.onEach {
                addStyle(
                    SpanStyle(
                        color = linkColor,
                        fontSize = style.fontSize,
                        fontStyle = style.fontStyle,
                        letterSpacing = style.letterSpacing
                    ), it.first, it.second
                )
            }
        }
        .toAnnotatedString()

    val uriHandler = LocalUriHandler.current
    Column {
        // softWrap = false keeps the text on one line, and LinkClickHandler resolves each tap
        // offset against the same annotated string.
        ClickableText(
            text = annotatedStringBuilder,
            modifier = modifier,
            style = style,
            onClick = LinkClickHandler(
                annotatedStringBuilder,
                onClick,
                uriHandler
            ),
            softWrap = false
        )
    }
}
