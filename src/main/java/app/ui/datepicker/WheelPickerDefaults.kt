package app.ui.datepicker

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import app.ui.picker.wheelSelectorProperties
import ui.datepicker.ItemStyle

/** Defaults of the wheel pickers. */
object WheelPickerDefaults {
    /** The band that marks the selected row of a wheel, drawn in [shape] and [color]. */
    fun selectorProperties(shape: Shape, color: Color): ItemStyle = wheelSelectorProperties(shape, color)
}
