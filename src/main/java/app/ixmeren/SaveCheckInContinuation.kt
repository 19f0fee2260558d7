/*
 * Saves the check-in being built in the view model and then leaves the flow. It reads the current
 * UI state flows, keeps only selected tags with non-blank names, turns missing health values into
 * zero and passes everything to the check-in repository. When that save returns a result,
 * reflections are persisted, the check-in may be queued for friends along with a network-bound
 * background sync, stored check-in info is updated and a completion event is logged. Whatever the
 * save returns, the journey advances and navigation goes back to the check-in route.
 */
package app.ixmeren

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.WeatherInfo
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.worker.ShareCheckInSyncWorker
import app.checkin.recordvoice.RecordingState
import app.data.converter.CheckInWrapper
import analytics.AnalyticsEvent
import app.checkin.CheckInRoute
import app.mood2.toEpochMillis
import obvavia.CheckInOption
import java.time.ZoneId
import java.util.concurrent.TimeUnit
import java.time.ZonedDateTime

suspend fun IxmeRenViewModel.saveCheckIn() {
    val commentText = feelingDescriptionState.value.trim()
    val imageUri = backgroundImageState.value?.toString().orEmpty()
    // Audio is kept only when recording has reached the finished state; any other state, or a
    // missing path, gives an empty string.
    val audioUri = (audioPlaybackState.value as? RecordingState.FinishedState)?.audio?.path.orEmpty()
    // A tag counts only if it is selected and its name is not blank; the same filter is applied to
    // all three lists.
    val whereTags = whereTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    val whatTags = whatTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    val whoTags = whoTagsState.value
        .filter { it.selected && it.name.isNotBlank() }
    // Ids are joined in what, where, who order.
    val selectedTags = whatTags
        .plus(whereTags)
        .plus(whoTags)
        .map { it.id }
    // A null health value is passed as 0, so the repository receives 0 rather than null.
    val sleepTime = sleepTimeState.value ?: 0
    val exerciseTime = exerciseTimeState.value ?: 0
    val stepsData = stepsDataState.value ?: 0
    // The picked local date-time is read in the device's current zone, so the stored offset
    // follows the system setting at save time.
    val onTheDate = ZonedDateTime.of(checkInDateState.value, ZoneId.systemDefault()).toOffsetDateTime()
    // Weather is dropped when the option is disabled, even if weather data was loaded.
    val weatherInfoData = if (weatherOption.value != CheckInOption.DISABLED) {
        weatherInfoState.value?.let { WeatherInfo.getWeatherInfo(it) }
    } else {
        null
    }
    val checkIn = CheckIn(
        moodId = selectedMoodState.value ?: "",
        secondMoodId = secondaryMoodState.value?.id,
        createdAt = onTheDate,
        comment = commentText,
        photoUri = imageUri,
        audioRecordUri = audioUri,
    )
    // Read from the unsaved check-in to measure its age for the 24-hour sharing check below.
    val previouslyCreatedAt = checkIn.localCreatedAt.toEpochMillis()
    val checkInAndDetails = checkInRepository.saveCheckIn(
        checkIn,
        weatherInfoData,
        selectedTags,
        sleepTime,
        exerciseTime,
        stepsData,
    )
    // A null result skips reflections, sharing, analytics and sync, yet the journey step and
    // navigation at the end still run.
    checkInAndDetails?.let {
        persistReflections(it.id)

        // only recent check-ins are shared, and only when there are friends to share with
        val shareWithFriends = selectedFriendCount.value > 0 &&
            TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - previouslyCreatedAt) < 24
        if (shareWithFriends) {
            sharedCheckInRepository.addCheckIn(
                CheckInWrapper(
                    checkIn,
                    selectedTags,
                    sleepTime,
                    exerciseTime,
                    weatherInfoData,
                    stepsData,
                )
            )
        }

        val updatedCheckIn = checkInRepository.getHealthData()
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
                "number_friends_total" to selectedFriendCount.value,
                "included_steps" to (checkInAndDetails.checkInHealthData?.stepsData != null),
            )
        )

        if (shareWithFriends) {
            val constraints = Constraints(
                requiredNetworkType = NetworkType.CONNECTED
            )

            val sendCheckInsRequest = OneTimeWorkRequestBuilder<ShareCheckInSyncWorker>()
                .setConstraints(constraints)
                .addTag("ShareCheckInSyncWorker")
                .build()

            // With KEEP, a pending or running sync under this unique name stays, and this new
            // request is discarded.
            WorkManager.getInstance(application).enqueueUniqueWork(
                "ShareCheckInSyncWorker",
                ExistingWorkPolicy.KEEP,
                sendCheckInsRequest
            )
        }
    }
    journeyRepository.moveToNextStep()
    navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
}
