package emoji

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Tab row indicator and divider that draw nothing
object EmojiPickerComposables {
    /**
     * Passed to TabRow as the indicator and divider, so tabs show no bar or line.
     */
    val emptyListContent: @Composable (List<TabPosition>) -> Unit = { }
    val skippableContent: @Composable () -> Unit = { }
}
