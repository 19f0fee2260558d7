/*
 * Bundles three unrelated screen actions behind one no-argument function, chosen by caseIndex: 0
 * opens the date-and-time editor of the current check-in, 1 shows a dialog on the main screen, and
 * any other index starts the regulate video in onboarding.
 */
package app.checkin.ui

import analytics.AnalyticsEvent
import app.mood2.MoodUtils
import app.prisator.PrisaTorRoute
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel

class MainNavigationAction(
    private val receiver: Any,
    private val caseIndex: Int
) : Function0<Unit> {
    override operator fun invoke() {
        // The receiver must be the view model that the chosen case casts to, or the cast throws
        // ClassCastException.
        when (caseIndex) {
            0 -> {
                val viewModel = receiver as CheckInDetailPageViewModel
                val checkInId = viewModel.checkInId.value
                // With no check-in id loaded, the tap does nothing.
                if (checkInId != null) {
                    viewModel.navigateTo(
                        "checkIn/dateTime/" + checkInId,
                        false
                    )
                }
            }
            1 -> {
                with(receiver as MainViewModel) {
                    updateUiState(currentUiState().copy(dialog = MoodUtils(4)))
                }
            }
            else -> {
                with(receiver as Step9RegulateViewModel) {
                    val videoId = videoRepository.selectedVideo.value.id
                    val properties = mapOf("video_id" to videoId)
                    // The selected video's id is logged before navigating, so the event records
                    // which video was started.
                    analytics.log(AnalyticsEvent.ONBOARDING_REGULATE_VIDEO_STARTED, properties)
                    navigator.navigateTo(PrisaTorRoute.route, false)
                }
            }
        }
    }
}
