/*
 * Builds an annotated string that tags each link phrase with a URL annotation, then lets
 * ClickableText hand each tap's offset back so the annotation under it can be opened.
 */
package app.ui.text

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** Text in which each key of [links] found in [text] is shown in [linkStyle] and opens its URL when tapped. */
@Composable
fun LinkText(text: String, links: Map<String, String>, modifier: Modifier, style: TextStyle, linkStyle: TextStyle) {
    val uriHandler = LocalUriHandler.current
    val annotated = buildAnnotatedString {
        var rest = text
        while (rest.isNotEmpty()) {
            // Finds the earliest occurrence of any key in the remaining text; e.g. with keys terms
            // and privacy in "see privacy and terms", privacy at index 4 is taken first. When two
            // keys start at the same index, the first in the map's key order wins.
            val hit = links.keys.mapNotNull { k -> rest.indexOf(k).takeIf { it >= 0 }?.let { it to k } }.minByOrNull { it.first }
            if (hit == null) { append(rest); break }
            append(rest.substring(0, hit.first))
            pushStringAnnotation("URL", links.getValue(hit.second))
            withStyle(linkStyle.toSpanStyle()) { append(hit.second) }
            pop()
            rest = rest.substring(hit.first + hit.second.length)
        }
    }
    ClickableText(annotated, modifier = modifier, style = style) { offset ->
        annotated.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) }
    }
}
