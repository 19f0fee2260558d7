package ui.datepicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** How a wheel marks its focused row: whether it does ([selected]), with [shape] tinted by [color]. */
data class ItemStyle(
    val selected: Boolean,
    val shape: Shape,
    val color: Color,
)

/** Whether the focused row is marked, following the latest [selected]. */
@Composable
fun rememberPickerSectionState(selected: Boolean): State<Boolean> = rememberUpdatedState(selected)
