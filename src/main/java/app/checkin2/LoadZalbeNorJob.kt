package app.checkin2

import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

// Loads the mood grid and publishes it to the view model's state
suspend fun CreateCheckInViewModel.loadZalbeNor() {
    val list = moodRepository.loadZalbeNorItems()
    // Replaces the whole grid list at once after loading completes.
    zalbeNorItems.value = list
}
