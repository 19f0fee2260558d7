/*
 * Steps an animation through a fixed chain of phases by watching the phase held in the
 * transition's current state and writing the next phase into the shared mutable state. Each write
 * changes the phase, and when that change shows up in the current state the flow emits again and
 * the next step runs. The chain ends after REVEALING_ITEMS. With an empty emotion list nothing
 * ever advances.
 */
package app.zennolin

import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@Composable
internal fun CommonEmotionsEffect(
    commonEmotions: List<CommonEmotionData>,
    transitionState: Transition<MutableState<AnimationPhase>>,
    transition: MutableState<AnimationPhase>
) {
    // Keyed on Unit, so the chain starts once while in composition, and later changes to the list
    // do not restart it.
    LaunchedEffect(Unit) {
        if (commonEmotions.isNotEmpty()) {
            // Управляет переходами между фазами анимации облака
            snapshotFlow { transitionState.currentState.value }
                .onEach { transitionPhase ->
                    if (transitionPhase == AnimationPhase.IDLE) {
                        // Only IDLE waits its own duration before moving on to EXPANDING.
                        delay(transitionPhase.duration)
                    }
                    // IDLE → EXPANDING → REVEALING_BAR → SETTLING → REVEALING_ITEMS. REVEALING_ITEMS and any other phase
                    // map to null and end the chain.
                    val phaseTransition = when (transitionPhase) {
                        AnimationPhase.IDLE -> AnimationPhase.EXPANDING
                        AnimationPhase.EXPANDING -> AnimationPhase.REVEALING_BAR
                        AnimationPhase.REVEALING_BAR -> AnimationPhase.SETTLING
                        AnimationPhase.SETTLING -> AnimationPhase.REVEALING_ITEMS
                        else -> { null }
                    }
                    phaseTransition?.let { nextPhase ->
                        transition.value = nextPhase
                        // The collector is suspended here for the phase duration plus 50 ms, so it
                        // does not start another step during that time.
                        delay(nextPhase.duration + 50L)
                    }
                }
                .launchIn(this)
        }
    }
}
