package ui.datepicker

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.DpSize
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import app.util.LocalHapticFeedbackEnabled as LocalFeedbackEnabled

/**
 * Wheel of [itemCount] items built on a [LazyColumn], each row [size] large. [itemHeight] is the index of the item
 * focused at start and [visibleCount] the number of rows shown on each side of the focused one (1 to 4). When
 * [enabled] the wheel loops. [startPadding] draws the item at an index; [onFocusItem] gets the index the wheel
 * settles on.
 */
@Composable
public fun DateWheel(
  size: DpSize,
  itemHeight: Int,
  itemCount: Int,
  visibleCount: Int,
  modifier: Modifier,
  enabled: Boolean = true,
  onFocusItem: (Int) -> Unit,
  showFocus: Boolean = true,
  wheelState: LazyListState? = null,
  startPadding: @Composable LazyItemScope.(Int) -> Unit,
) {
  val coroutineScope = rememberCoroutineScope()
  val feedbackEnabled = LocalFeedbackEnabled.current
  val context = LocalContext.current
  // Without looping, visibleCount empty rows pad the list at both ends.
  val totalCount = if (enabled) itemCount else visibleCount * 2 + itemCount
  // Remembered once, so later changes to visibleCount are ignored here.
  val sideCount = remember { visibleCount.coerceIn(1, 4) }
  val shownCount = remember { sideCount * 2 + 1 }
  // When looping, start far into the list so it can be scrolled both ways.
  val startIndex = remember { if (enabled) itemCount * 1000 + itemHeight - visibleCount else itemHeight }
  val listState = rememberLazyListState(startIndex)
  val wheelSize = remember { DpSize(size.width, size.height * shownCount) }
  // Derived state lets rows recompose only when the focused index changes, not on every scroll
  // offset.
  val focusedIndex = remember { derivedStateOf(WheelIndexLambda(listState, sideCount)) }

  LaunchedEffect(itemCount) {
    coroutineScope.launch { listState.scrollToItem(startIndex) }
  }
  LaunchedEffect(listState.isScrollInProgress) {
    // Runs each time scrolling stops. A zero count would make the modulo below divide by zero.
    if (listState.isScrollInProgress || totalCount == 0) return@LaunchedEffect
    val firstItem = listState.layoutInfo.visibleItemsInfo.firstOrNull() ?: return@LaunchedEffect
    // Past half a row, settle on the next one. For example, offset 25 on a 40 px row moves to the
    // following row.
    val snappedIndex =
      if (listState.firstVisibleItemScrollOffset > firstItem.size / 2) listState.firstVisibleItemIndex + 1
      else listState.firstVisibleItemIndex
    coroutineScope.launch { listState.animateScrollToItem(snappedIndex) }
    val focused = snappedIndex + sideCount
    // Reported before the snap animation finishes. Subtracting visibleCount removes the empty
    // padding rows.
    onFocusItem(if (enabled) focused % totalCount else focused - visibleCount)
  }
  LaunchedEffect(listState) {
    // drop(1) skips the first index, so only real row changes vibrate. A missing Vibrator is
    // skipped.
    snapshotFlow { listState.firstVisibleItemIndex }.drop(1).collect {
      if (feedbackEnabled) {
        context.getSystemService(Vibrator::class.java)
          ?.vibrate(VibrationEffect.createOneShot(10L, VibrationEffect.DEFAULT_AMPLITUDE))
      }
    }
  }

  Box(modifier.height(wheelSize.height).fillMaxWidth()) {
    LazyColumn(
      modifier = Modifier.height(wheelSize.height).fillMaxWidth(),
      state = listState,
      userScrollEnabled = true,
    ) {
      // When looping, Int.MAX_VALUE rows make the list practically endless, and the modulo maps
      // each row back to an item.
      items(if (enabled && totalCount > 0) Int.MAX_VALUE else totalCount) { index ->
        val itemIndex = if (enabled) index % totalCount else index - visibleCount
        Box(
          Modifier.height(wheelSize.height / shownCount)
            .fillMaxWidth()
            .alpha(if (index == focusedIndex.value) 1f else 0.4f)
        ) {
          // Padding rows fall outside this range and stay empty.
          if (itemIndex in 0 until itemCount) this@items.startPadding(itemIndex)
        }
      }
    }
  }
}
