/*
 * Builds a CheckIn from the view model's mood, trimmed description, image and finished recording,
 * saves it, then marks journey progress, logs analytics and moves to onboarding step 5.
 */
package checkin

import analytics.AnalyticsEvent
import android.net.Uri
import onboarding.OnboardingRoutes
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.onboarding.step4checkin.Step4CheckInInViewModel
import app.checkin.recordvoice.RecordingState

internal suspend fun saveCheckIn(step4CheckInInViewModel: Step4CheckInInViewModel) {
    val trim = step4CheckInInViewModel.description.value.trim()
    val uri = step4CheckInInViewModel.backgroundImage.value as Uri?
    val uri2 = uri?.toString() ?: ""
    val finishedState =
        step4CheckInInViewModel.playbackState.value as? RecordingState.FinishedState
    // Any state other than FinishedState, or a missing image, turns into an empty path.
    val uri3 = finishedState?.audio?.track ?: ""
    val checkIn = CheckIn(
        moodType = step4CheckInInViewModel.moodId,
        description = trim,
        photoPath = uri2,
        voicePath = uri3
    )

    val save = step4CheckInInViewModel.checkInRepo.save(checkIn)
    // A null save result stops here, with no journey update, analytics or navigation.
    if (save == null) return

    step4CheckInInViewModel.journeyRepository.onCheckInSaved()

    // For example, 2 what, 1 where and 0 who tags give a tag_count of 3.
    val tagCount = (save.whatTags + save.whereTags + save.whoTags).size

    // included_photo is true only when an image URI was present, since a missing one became an
    // empty string.
    step4CheckInInViewModel.analyticsLogger.log(
        AnalyticsEvent.ONBOARDING_CHECK_IN_COMPLETED,
        mapOf(
            "mood_name" to save.mood.name,
            "tag_count" to tagCount,
            "included_photo" to uri2.isNotEmpty(),
            "description_length" to trim.length
        )
    )

    val route = OnboardingRoutes.onboardingStep5.route
    step4CheckInInViewModel.navigator.navigateTo(route, false)
}
