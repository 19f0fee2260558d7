package app.ui.text

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.isSpecified
import kotlin.math.roundToInt

/**
 * Lays the text out as tall as its font size instead of its line height: the extra leading that a
 * large line height puts above and below the glyphs is cut off evenly.
 */
fun Modifier.layoutWithTextStyle(style: TextStyle): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    val extra = if (style.lineHeight.isSpecified && style.fontSize.isSpecified && style.lineHeight.isSp && style.fontSize.isSp) {
        ((style.lineHeight.toPx() - style.fontSize.toPx()) / 2f).roundToInt().coerceIn(0, placeable.height / 4)
    } else 0
    layout(placeable.width, placeable.height - 2 * extra) { placeable.place(0, -extra) }
}
