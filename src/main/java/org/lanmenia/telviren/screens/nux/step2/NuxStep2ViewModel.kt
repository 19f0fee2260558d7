/*
 * Feeds the second Nux step an animated mood list and a continue action to step three. The UI
 * state stores references to both methods. The screen calls getListAnimatedMood with its own size
 * values and collects the returned StateFlow, which holds an empty list until the animation flow
 * emits.
 */
package org.lanmenia.telviren.screens.nux.step2

import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.StateFlow
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.nux.moodanim.NuxMoodAnimationFlow
import nuxstep2.NuxStep2UiState
import nuxstep3.NuxStep3Route
import app.zalbenor.AnimatedMood
import app.repository.MoodRepository
import app.share.stateInWhileSubscribed
import app.theme.ScaleStrategy as ScreenSize
import app.util.BaseViewModel

class NuxStep2ViewModel(
    private val moodRepository: MoodRepository,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    val moodsState = NuxStep2UiState(::getListAnimatedMood, ::onContinueClick)

    fun getListAnimatedMood(
        screenSize: ScreenSize,
        enterMultiplier: Dp,
        moodTextHeight: Dp,
        containerWidth: Dp,
    ): StateFlow<List<AnimatedMood>> {
        // Each call builds a new repository flow and a new StateFlow in viewModelScope, so
        // repeated calls do not share one pipeline.
        val flow = moodRepository.generatedZalbeNor()
        val animationFlow =
            NuxMoodAnimationFlow(
                flow,
                this,
                screenSize,
                enterMultiplier.value,
                moodTextHeight.value,
                containerWidth.value,
            )
        return animationFlow
            .stateInWhileSubscribed(viewModelScope, emptyList())
    }

    fun onContinueClick() {
        navigateTo(NuxStep3Route.route, false)
    }
}
