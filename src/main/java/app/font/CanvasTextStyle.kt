/*
 * Bundles the font family, weight, size, colour, style and line-height settings that drawing calls
 * use to style canvas text.
 */
package app.font

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.TextUnit
import app.theme.MoodPalette

data class CanvasTextStyle(
    val fontFamily: CanvasFontFamily,
    val fontWeight: Int,
    val fontSize: TextUnit,
    val color: Color = MoodPalette.Black,
    val fontStyle: FontStyle = FontStyle.Normal,
    val lineHeight: Int = 5,
)
