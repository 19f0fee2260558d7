/*
 * Thin composable wrappers that forward to the check-in icon content and the mood category row
 * without changing their arguments.
 */
package app.checkin2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.telviren.lambdas.SelectMood as SelectionRow
import app.ui.graphics2.MoodSelectStep
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Passes both arguments unchanged to CreateCheckInIconContent and adds nothing of its own.
 */
@Composable
fun CheckInContentWrapper(uiState: CreateCheckInUiState, onOpen: State<MoodSelectStep>) {
    CreateCheckInIconContent(uiState, onOpen)
}

/**
 * Passes onSelect as the row's onCategorySelected, so each category picked in the row reaches the
 * caller.
 */
@Composable
fun SelectionRowWrapper(modifier: Modifier, onSelect: (MoodCategory) -> Unit) {
    SelectionRow(modifier, onCategorySelected = onSelect)
}
