package app.selection

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** The wheel picker's (layoutItemList) selected row, starting at [initialIndex]. */
class SelectionState(initialIndex: Int) {
    val selectedIndex: MutableState<Int> = mutableStateOf(initialIndex)
}
