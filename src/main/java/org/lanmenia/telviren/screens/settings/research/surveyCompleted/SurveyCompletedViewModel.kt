/*
 * Plays a thank-you video as soon as the view model is created and offers one home action that
 * navigates back to check-in. The player passed to the constructor is configured and started in
 * the init block, then published through a state flow that starts as null. That flow and the home
 * callback are wrapped in the UI state object the screen reads. Navigation calls are forwarded to
 * a private NavEventSender, whose events the screen collects and acknowledges.
 */
package org.lanmenia.telviren.screens.settings.research.surveyCompleted

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.util.BaseViewModel
import app.checkin.CheckInRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.R
import app.repository.StringResources
import ui.surveycompleted.SurveyCompletedUiState

class SurveyCompletedViewModel(
    private val player: Player,
    private val resourceManager: StringResources
) : BaseViewModel<Unit>(),
    NavigationHost {

    private val navigationChannel = NavEventSender()

    private val uiState = MutableStateFlow<Player?>(null)

    init {
        // Load the thank-you clip into the player and start it
        uiState.update {
            // The string resource is formatted with the fixed argument, and the result is used as
            // the media URI.
            val duration = resourceManager.getString(R.string.hwf__mood_calendar_durSurveyThankYou, "HWF-Survey-ThankYou-NoLoop")
            val exoPlayer = player as? ExoPlayer
            exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player.setMediaItem(MediaItem.fromUri(duration))
            player.prepare()
            player.play()
            player.playWhenReady = true
            player
        }
    }

    val homeAction =
        SurveyCompletedUiState(uiState) {
            // Passes inclusive as false, so the request is to pop back to the check-in route
            // rather than past it.
            popBackStack(CheckInRoute.CHECK_IN_ROUTE.route, false)
        }

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigationChannel.popBackStack(route, inclusive)

    override val navigationEvents = navigationChannel.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) = navigationChannel.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigationChannel.navigateTo(route, popUpToStart)

}
