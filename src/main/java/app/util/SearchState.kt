package app.util

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the keyboard of a search is open or was closed. */
enum class SearchState {
    Open,
    Closed,
}

/** Follows the keyboard: Closed once it goes away, Open while it is up. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberSearchState(): State<SearchState> =
    rememberUpdatedState(if (WindowInsets.isImeVisible) SearchState.Open else SearchState.Closed)
