package common

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/** A fling that comes to rest with an item snapped to the start of the list. */
@Composable
fun rememberSnappingFlingBehavior(state: LazyListState): FlingBehavior = rememberSnapFlingBehavior(lazyListState = state)
