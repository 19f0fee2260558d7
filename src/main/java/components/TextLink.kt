package components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.ui.buttons.TextLinkButton

/** A text that acts as a link: [text] in [color] and [style]; a tap calls [onClick]. */
@Composable
fun TextLink(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, color: Color, style: TextStyle) =
    TextLinkButton(text = text, onClick = onClick, modifier = modifier, color = color, style = style)
