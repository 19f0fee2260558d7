/*
 * Builds a journal draft from the check-in being composed and opens the journal editor. Mood,
 * optional weather, selected tags from three lists, date and description form a CheckInAndDetails,
 * which is stored as the draft before navigating; without a mood nothing is stored or opened.
 */
package app.ixmeren

import app.reflect.FlowType
import app.flow.ReflectWriteDestination
import app.util.toOffsetDateTime2
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

private class SaveJournalDraftAction(
    private val receiver: IxmeRenViewModel,
) : () -> Unit {
    override fun invoke() {
        val mood = receiver.moodState.flow.value
        val checkInAndDetails = if (mood != null) {
            val weather = receiver.weatherState.flow.value
            // Selected tags from all three lists are merged without removing duplicates, so a tag
            // selected in two lists yields two entities.
            val descriptionTags = listOf(
                receiver.tagsState.value,
                receiver.selectedTagsState.value,
                receiver.customTagsState.value,
            ).flatten()
                .filter { it.selected }
                .map { CustomTagEntity(it.id, it.name, it.type, it.createdAt) }
            val date = receiver.checkInDateTimeFlow.flow.value.toOffsetDateTime2()
            val description = receiver.feelingDescriptionState.value
            // The id is 0 here, and the editor route is also built with id 0; weatherId is null
            // when no weather is chosen.
            val checkIn = CheckIn(
                id = 0L,
                moodId = mood.id,
                weatherId = weather?.id,
                createdAt = date,
                description = description,
            )
            CheckInAndDetails(
                checkIn = checkIn,
                mood = mood,
                weather = weather,
                descriptionTags = descriptionTags,
                owner = null,
            )
        } else null
        if (checkInAndDetails != null) {
            receiver.checkInRepository.setJournalDraft(checkInAndDetails)
            val reflectWriteRoute = ReflectWriteDestination.buildRoute(0L, FlowType.JOURNAL_EDITOR)
            receiver.navigateTo(reflectWriteRoute, false)
        }
    }
}
