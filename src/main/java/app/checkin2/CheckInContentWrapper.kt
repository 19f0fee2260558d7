package app.checkin2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.selection.SelectionRow
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInTopBar
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState

/**
 * Passes both arguments unchanged to CreateCheckInTopBar and adds nothing of its own.
 */
@Composable
fun CheckInContentWrapper(uiState: CreateCheckInUiState, onOpen: () -> Unit) {
    CreateCheckInTopBar(uiState, onOpen)
}

/**
 * Forwards the modifier and selection callback unchanged to SelectionRow.
 */
@Composable
fun SelectionRowWrapper(modifier: Modifier, onSelect: (Any?) -> Unit) {
    SelectionRow(modifier, onSelect)
}
