/*
 * Callback that takes a mood item from a sharing result and focuses it through the view model,
 * inside a coroutine in the view model's scope.
 */
package app.checkin2

import androidx.lifecycle.viewModelScope
import app.mood.grid.MoodItem
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

class HandleSharingResultAction(
    private val viewModel: CreateCheckInViewModel,
) : (MoodItem) -> Unit {
    override fun invoke(moodItem: MoodItem) {
        viewModel.viewModelScope.launch {
            viewModel.onFocusMood(moodItem)
        }
    }
}
