/*
 * Drops a mood from the view model's list, saves the loaded check-in with the first remaining mood
 * and no second mood, then pops the back stack.
 */
package app.deletemood

import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.deletemood.DeleteMoodViewModel

suspend fun DeleteMoodViewModel.deleteMood(mood: Mood) {
	val previousCheckIn = checkInRepository.getCheckIn(checkInId)
	val sameMoodCount = moods.value.count { it.id == mood.id }

	// When every entry is the removed mood, only one of them is dropped
	val updatedMoodsList = if (sameMoodCount == moods.value.size) {
		moods.value.drop(1)
	} else {
		moods.value.filter { it.id != mood.id }
	}

	// Nothing is saved when the check-in is missing or no mood remains.
	if (previousCheckIn != null && updatedMoodsList.isNotEmpty()) {
		checkInRepository.insertCheckIn(previousCheckIn.checkIn.copy(moodId = updatedMoodsList.first().id, secondMoodId = null))
	}

	this.popBackStack()

}
