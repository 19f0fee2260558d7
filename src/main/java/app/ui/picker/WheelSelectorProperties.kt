package app.ui.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import ui.datepicker.ItemStyle

/** A wheel's focused row marked with [shape] in [color]. */
fun wheelSelectorProperties(shape: Shape, color: Color): ItemStyle = ItemStyle(selected = true, shape = shape, color = color)
