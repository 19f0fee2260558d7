/*
 * Splits the area it fills into three stacked bands weighted size, 1.13 and size, so with size 2
 * the middle band takes 1.13 of 5.13 of the height. The outer bands get a fixed translucent black,
 * while the middle band uses the shape and color from style at 8% alpha.
 */
package ui.datepicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape

/** Overlay that dims the rows above and below the focused row and tints the focused row with [style]. */
@Composable
internal fun PickerSection(size: Int, modifier: Modifier = Modifier, style: ItemStyle) {
  Column(modifier.fillMaxSize()) {
    Box(
      Modifier.weight(size.toFloat())
        .fillMaxWidth()
        .background(Color(0x99000000), RectangleShape)
    )
    // rememberUpdatedState keeps these reads current when a new style arrives on recomposition.
    val shape by rememberUpdatedState(style.shape)
    val color by rememberUpdatedState(style.color)
    Box(
      Modifier.fillMaxWidth()
        .weight(1.13f)
        .background(color.copy(alpha = 0.08f), shape)
    )
    Box(
      Modifier.weight(size.toFloat())
        .fillMaxWidth()
        .background(Color(0x99000000), RectangleShape)
    )
  }
}
