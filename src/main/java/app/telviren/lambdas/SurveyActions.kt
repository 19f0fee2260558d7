package app.telviren.lambdas

import app.mood.grid.MoodItem
import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory
import util.DataLoadingState

/**
 * State and actions of the onboarding mood meter (step 3), built by Step3CheckInViewModel and read by
 * Step3CheckInContent. The view model names the step flow `categoryState` and the chosen category
 * `selectedCategory`; the screen reads them as `step` and `categoryState`.
 */
class SurveyActions(
    categoryState: StateFlow<MoodSelectStep>,
    selectedCategory: StateFlow<MoodCategory?>,
    val selectedMood: StateFlow<Mood?>,
    val moods: StateFlow<List<MoodItem>>,
    val loadingState: StateFlow<DataLoadingState>,
    onCategorySelected: (MoodCategory) -> Unit,
    onMoodSelected: () -> Unit,
    val onBack: () -> Unit,
    onToggleExpand: (MoodItem) -> Unit,
) {
    /** CATEGORY (the four categories) or MOOD_SELECT (the grid). */
    val step: StateFlow<MoodSelectStep> = categoryState

    /** The chosen category; its offsets place the grid. */
    val categoryState: StateFlow<MoodCategory?> = selectedCategory

    /** A category was picked. */
    val onSelect: (MoodCategory) -> Unit = onCategorySelected

    /** A mood of the grid got the focus. */
    val focusMoodRef: (MoodItem) -> Unit = onToggleExpand

    /** The focused mood was confirmed (tap on it or on the mood bar). */
    val moodSelectedRef: () -> Unit = onMoodSelected
}
