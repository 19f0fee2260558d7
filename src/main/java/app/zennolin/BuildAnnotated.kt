package app.zennolin

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/** The parts joined, in order, into one text, each part drawn in its own style. */
fun buildAnnotated(vararg parts: Pair<String, TextStyle>): AnnotatedString = buildAnnotatedString {
    parts.forEach { (text, style) -> withStyle(style.toSpanStyle()) { append(text) } }
}
