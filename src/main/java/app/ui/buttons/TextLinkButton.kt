package app.ui.buttons

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.material3.TextButton as MaterialTextButton

/** A borderless button that shows only its [text] in [color] and [style] (Skip, "I have used it before"). */
@Composable
fun TextLinkButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    color: Color,
    style: TextStyle,
) {
    MaterialTextButton(onClick = onClick, modifier = modifier) {
        Text(text = text, color = color, style = style)
    }
}
