package app.screens.toolbox

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.tools.home.SavedToolCard

/**
 * Action item of the list. Only the first one is wrapped in a tooltip box,
 * whose tooltip is not opened by user input.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun LazyItemScope.LazyItemsContent(
    index: Int,
    state: TooltipState,
    onClick: () -> Unit,
) {
    // Index 0 alone gets the tooltip. The else branch draws the same action item without one.
    if (index == 0) {
        // With user input disabled, this tooltip opens and closes only through calls on the passed
        // state.
        TooltipBox(
            positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
            tooltip = { TooltipComposable() },
            state = state,
            enableUserInput = false,
        ) {
            SavedToolCard(null, onClick)
        }
    } else {
        SavedToolCard(null, onClick)
    }
}
