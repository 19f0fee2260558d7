package ui.picker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import ui.datepicker.ItemStyle

/** A wheel that marks no focused row itself (the picker around it draws the band over all its wheels). */
fun defaultItemStyle(): ItemStyle = ItemStyle(selected = false, shape = RectangleShape, color = Color.Transparent)
