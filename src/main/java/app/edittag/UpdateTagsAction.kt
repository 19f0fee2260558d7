/*
 * Saves the edited tag selection onto the current check-in and leaves the screen. It collects the
 * ids of selected, non-blank tags, reloads the check-in, writes it back with those ids and its
 * existing weather and health data, logs an edited event, then pops the back stack.
 */
package app.edittag

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

class UpdateTagsAction(
    private val viewModel: EditTagViewModel,
) {
    suspend operator fun invoke() {
        // A selected tag with a blank or whitespace-only name is dropped from the saved ids.
        val whereTagsList = viewModel.whereTags.value.filter { it.selected && !it.name.isBlank() }
        val whatTagsList = viewModel.whatTags.value.filter { it.selected && !it.name.isBlank() }
        val whoTagsList = viewModel.whoTags.value.filter { it.selected && !it.name.isBlank() }

        // Combine all selected tags into a single list for update or save
        val allTags = whatTagsList + whereTagsList + whoTagsList
        val list = allTags.map { it.id }
        // If the check-in is not found, the screen closes without saving or logging.
        val findCheckIn = viewModel.checkInRepository.getCheckIn(viewModel.checkInId) ?: run {
            viewModel.popBackStack()
            return
        }
        val copy = findCheckIn.checkIn
        val weatherInfo = findCheckIn.weatherInfo
        val checkInHealthData = findCheckIn.checkInHealthData
        val sleepTime = checkInHealthData?.sleepTime
        val exerciseTime = checkInHealthData?.exerciseTime
        viewModel.checkInRepository.updateCheckIn(
            copy,
            list,
            weatherInfo,
            sleepTime,
            exerciseTime,
            checkInHealthData?.stepsData,
        )
        val javaClass = findCheckIn.mood.name
        val size = list.size
        // True when photoUri holds any non-whitespace character.
        val includedPhoto = findCheckIn.checkIn.photoUri.isBlank().not()
        val length = findCheckIn.checkIn.comment.length
        viewModel.log.log(
            event = AnalyticsEvent.CHECK_IN_EDITED,
            params = mapOf("mood_name" to javaClass, "tag_count" to size, "included_photo" to includedPhoto, "description_length" to length),
        )
        viewModel.popBackStack()
    }
}
