package app.ixmeren

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.worker.ShareCheckInSyncWorker
import app.checkin.recordvoice.RecordingState
import app.data.converter.CheckInWrapper
import app.date.daysSince
import analytics.AnalyticsEvent
import app.checkin.CheckInRoute
import app.time.toEpochMillis
import obvavia.CheckInOption
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * Everything after the insert only runs if the insert returns a result, but the journey step and
 * navigation at the end always run.
 */
suspend fun IxmeRenViewModel.saveCheckIn() {
    val commentText = commentFlow.value.trim()
    val imageUri = backgroundImageUriFlow.value?.toString().orEmpty()
    val audioUri = (audioPlaybackState.value as? RecordingState.Recorded)?.recording?.uri.orEmpty()
    // Only selected tags with non-blank names are saved; ids are listed in what, where, who order.
    val whereTags = whereTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    val whatTags = whatTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    val whoTags = whoTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    val selectedTags = whatTags
        .plus(whereTags)
        .plus(whoTags)
        .map { it.id }
    val whatNumberId = whatNumber.value
    val whereNumberId = whereNumber.value
    val whoNumberId = whoNumber.value
    // The chosen date-time is read in the device's current zone and stored with that offset.
    val onTheDate = ZonedDateTime.of(checkInDatesFlow.value, ZoneId.systemDefault()).toOffsetDateTime()
    // Weather is attached only when the option isn't DISABLED and the repository holds a value;
    // otherwise it stays null.
    val weatherInfoData = if (weatherSettings.weatherOption.value != CheckInOption.DISABLED) {
        weatherRepository.value?.let { WeatherInfo.getWeatherInfo(it) }
    } else {
        null
    }
    val checkIn = CheckIn(
        mood = selectedMoodFlow.value ?: "",
        moodId = selectedMoodIdFlow.value,
        onTheDate = onTheDate,
        comment = commentText,
        photoUri = imageUri,
        audioRecordUri = audioUri,
    )
    // Taken from the in-memory check-in before insertion; used below for the sharing recency test.
    val previouslyCreatedAt = checkIn.localCreatedAt.toEpochMillis()
    val checkInAndDetails = checkInRepository.insertCheckIn(
        checkIn,
        weatherInfoData,
        selectedTags,
        whereNumberId,
        whatNumberId,
        whoNumberId,
    )
    checkInAndDetails?.let {
        saveCheckInTags(it.id)
        refreshReflectSummary(it.id)

        // only recent check-ins are shared, and only when there are friends to share with
        val shareWithFriends = addedFriendCountFlow.value > 0 && daysSince(previouslyCreatedAt) < 24
        if (shareWithFriends) {
            shareCheckInRepository.addCheckInToShare(
                CheckInWrapper(
                    checkIn,
                    selectedTags,
                    whereNumberId,
                    whatNumberId,
                    weatherInfoData,
                    whoNumberId,
                )
            )
        }

        // Counted after the insert, so the total includes this check-in.
        val updatedCheckIn = checkInRepository.countCheckIns()
        settingsRepository.setCheckInInfo(CheckInInfo(updatedCheckIn, shareWithFriends))
        log.logEvent(
            AnalyticsEvent.CHECK_IN_COMPLETED, mapOf(
                "mood_name" to checkInAndDetails.mood.name,
                "secondary_mood_name" to (checkInAndDetails.secondMood?.name ?: ""),
                "tag_count" to selectedTags.size,
                "included_photo" to checkInAndDetails.checkIn.photoUri.isNotBlank(),
                "description_length" to checkInAndDetails.checkIn.comment.length,
                "included_sleep" to (checkInAndDetails.checkInHealthData?.sleepTime != null),
                "included_exercise" to (checkInAndDetails.checkInHealthData?.exerciseTime != null),
                "included_weather" to (checkInAndDetails.weatherInfo != null),
                "included_voice_memo" to checkInAndDetails.checkIn.audioRecordUri.isNotBlank(),
                "number_friends_total" to addedFriendCountFlow.value,
                "included_steps" to (checkInAndDetails.checkInHealthData?.stepsData != null),
            )
        )

        if (sharedCloudSettings.isShareCheckInSyncEnabled.value) {
            // The worker only runs while a network connection is available.
            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED
            )

            val sendCheckInsRequest = OneTimeWorkRequestBuilder<ShareCheckInSyncWorker>()
                .setConstraints(constraints)
                .addTag("ShareCheckInSyncWorker")
                .build()

            // KEEP: if a sync with this name is already pending or running, this request is
            // dropped rather than queued twice.
            workManagerHandle.value.enqueueUniqueWork(
                "ShareCheckInSyncWorker",
                ExistingWorkPolicy.KEEP,
                sendCheckInsRequest
            )
        }
    }
    journeyRepository.moveToNextStep()
    navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
}
