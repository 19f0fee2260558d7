/*
 * Shows the same thank-you video as the survey-completed screen and, when the user triggers the
 * save action, stores the well-being survey through the repository. Playback is set up in the init
 * block, and the configured player is published through a state flow that starts as null. The save
 * callback runs the repository write on an IO coroutine, passing the application, the StateHolder
 * and a lazily created WorkManager. Navigation is forwarded unchanged to a private NavEventSender.
 */
package org.lanmenia.telviren.screens.settings.research.wellbeing.done

import app.filter.StateHolder
import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.work.WorkManager
import app.util.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.R
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.research2.WellBeingDoneUiState

class WellBeingDoneViewModel(
    private val player: Player,
    private val wellbeingRepository: WellbeingRepository,
    private val analyzeConfigurationsRepository: StateHolder,
    private val application: Application,
) : BaseViewModel<Unit>(), NavigationHost {
    private val navigationChannel = NavEventSender()

    private val uiState = MutableStateFlow<Player?>(null)

    /**
     * Resolved only on first access, which happens inside the save coroutine, so creating the view
     * model does not touch WorkManager.
     */
    private val workManager by lazy { WorkManager.getInstance(application) }

    init {
        // Load the thank-you clip into the player and start it
        uiState.update {
            val duration = application.getString(R.string.hwf__mood_calendar_durSurveyThankYou, "HWF-Survey-ThankYou-NoLoop")
            val exoPlayer = player as? ExoPlayer
            // The scaling mode is an ExoPlayer property, so it is set only when the player is an
            // ExoPlayer; any other player keeps its own mode.
            exoPlayer?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player.setMediaItem(MediaItem.fromUri(duration))
            player.prepare()
            player.play()
            player.playWhenReady = true
            player
        }
    }

    val saveAction =
        WellBeingDoneUiState(uiState) {
            // Runs in viewModelScope, so the write is cancelled if the view model is cleared; each
            // call to the callback starts its own coroutine.
            viewModelScope.launch(Dispatchers.IO) {
                wellbeingRepository.saveSurveyData(
                    application = application,
                    analyzeConfigurationsRepository = analyzeConfigurationsRepository,
                    workManager = workManager
                )

            }

        }

    override fun popBackStack(route: String?, inclusive: Boolean) =
        navigationChannel.popBackStack(route, inclusive)

    override val navigationEvents = navigationChannel.navigationEvents
    override fun onNavigationHandled(event: NavigationEvent) = navigationChannel.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigationChannel.navigateTo(route, popUpToStart)

}
