package app.compat.insets

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState

/** Whether the keyboard is up, or was swiped or closed away. */
enum class CreateQuoteDismissValue {
    Shown,
    Dismissed,
}

/** Follows the keyboard: Dismissed once it goes away, Shown while it is up. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun rememberSwipeDismissState(): State<CreateQuoteDismissValue> =
    rememberUpdatedState(if (WindowInsets.isImeVisible) CreateQuoteDismissValue.Shown else CreateQuoteDismissValue.Dismissed)
