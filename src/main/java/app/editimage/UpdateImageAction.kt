/*
 * Saves the given check-in through the view model's repository and then leaves the screen, calling
 * the save before popBackStack.
 */
package app.editimage

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.detail.edit.image.EditImageViewModel

class UpdateImageAction(
    val viewModel: EditImageViewModel,
    val checkIn: CheckIn,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.checkInRepository.insertCheckIn(checkIn)
        viewModel.popBackStack()
    }
}
