/*
 * Bundles the screen's state flows and event callbacks into one object that the view model builds
 * once and the composables read and call.
 */
package org.lanmenia.telviren.screens.home.checkin.create

import app.ui.graphics2.MoodSelectStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.data.local.entity.Mood
import app.mood.grid.MoodItem
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The flows are mutable, so any holder can write them directly; onFocusMood returns the Job
 * launched for the focus work.
 */
data class CreateCheckInUiState(
    val eventsFlow: Flow<CreateCheckInViewModel.UiEvent>,
    val viewState: MutableStateFlow<MoodSelectStep>,
    val selectedCategory: MutableStateFlow<MoodCategory?>,
    val onCategorySelected: (MoodCategory) -> Unit,
    val focusedMood: MutableStateFlow<Mood?>,
    val zalbeNorItems: MutableStateFlow<List<MoodItem>>,
    val onNavigateToSearch: () -> Unit,
    val onMoodSelected: () -> Unit,
    val onQuickSave: () -> Unit,
    val onNavBackClick: () -> Unit,
    val onFocusMood: (MoodItem) -> Job,
)
