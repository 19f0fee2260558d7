package app.deletemood

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

/** The remove-a-mood sheet: the check-in's moods, the tap that removes one, and back. */
class DeleteMoodUiState(
    val moods: StateFlow<List<Mood>>,
    deleteMood: (Mood) -> Unit,
    onNavigateBack: () -> Unit,
) {
    val onSelectMood: (Mood) -> Unit = deleteMood
    val onBack: () -> Unit = onNavigateBack
}
