package tools

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The height of one row of a tool list (a tool's title and theme). */
val toolItemHeight: Dp = 72.dp

/** The sizes a list of tool rows is laid out with: a row's height, which is also the step one row scrolls by. */
data class ToolItemSizes(val itemHeight: Dp) {
    val step: Dp get() = itemHeight
}
