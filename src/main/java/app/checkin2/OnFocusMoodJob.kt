package app.checkin2

import androidx.lifecycle.viewModelScope
import app.mood.grid.MoodItem
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

suspend fun CreateCheckInViewModel.onFocusMood(moodState: MoodItem) {
    val mood = moodState.label
    focusedMood.value = moodRepository.getMood(mood)
    // Tooltip handling runs in a separate coroutine on the view model scope, so this function
    // returns without waiting for it.
    viewModelScope.launch(dispatcher()) { handleTooltips() }
}
