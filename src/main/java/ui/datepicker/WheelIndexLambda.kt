package ui.datepicker

import androidx.compose.foundation.lazy.LazyListState

/** Index of the focused row: the first visible row plus the number of rows shown above it. */
internal class WheelIndexLambda(
  private val wheelState: LazyListState,
  private val index: Int,
) : () -> Int {
  /**
   * With index 2 and first visible row 10, this gives 12.
   */
  override operator fun invoke(): Int = wheelState.firstVisibleItemIndex + index
}
