/*
 * Sets the focused mood by looking up the grid item's id, then starts tooltip handling in the view
 * model scope without waiting for it.
 */
package app.checkin2

import androidx.lifecycle.viewModelScope
import app.mood.grid.MoodItem
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel
import org.lanmenia.telviren.screens.home.checkin.create.handleTooltips

suspend fun CreateCheckInViewModel.onFocusMood(moodState: MoodItem) {
    val mood = moodState.id
    focusedMood.value = moodRepository.findById(mood)
    viewModelScope.launch { handleTooltips(this@onFocusMood) }
}
