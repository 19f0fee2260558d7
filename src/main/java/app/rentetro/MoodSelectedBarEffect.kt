/*
 * Turns a transition's animated progress into countdown ticks and ends the selected-mood flow when
 * a tick reaches zero. Values from a snapshot flow first pass through ProgressFlow, which filters
 * them, then through CountdownTickFlow, which raises countingDown and maps each value to a tick.
 * Nonzero ticks are stored in animatedProgress, and a zero tick completes a SelectedMood state and
 * lowers countingDown.
 */
package app.rentetro

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import animation.TransitionProgress
import app.mood2.FlowUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.ceil

class MoodSelectedBarEffect(
    private val viewModel: TransitionProgress,
    private val countingDown: MutableState<Boolean>,
    private val stateStore: StateStore,
    private val progressSource: TransitionProgress,
    private val renteTroState: MutableState<RenteTroState>,
    private val animatedProgress: MutableIntState
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Clears the countdown flag at zero progress and passes on only values within 0..1.
        class ProgressFlow(private val source: Flow<Float>) : Flow<Float> {
            override suspend fun collect(collector: FlowCollector<Float>) {
                source.collect { value ->
                    if (value == 0f) {
                        countingDown.value = false
                    } else if (value in 0f..1f) {
                        collector.emit(value)
                    }
                }
            }
        }

        class CountdownTickFlow(private val source: ProgressFlow) : Flow<Int> {
            override suspend fun collect(collector: FlowCollector<Int>) {
                source.collect { value ->
                    countingDown.value = true
                    // This gives 1 for any value in (0, 1) and 0 only at 1f, e.g. 0.3 → ceil(0.7)
                    // = 1 and 1f → ceil(0) = 0.
                    val ceilValue = ceil((1 - value) * 1).toInt()
                    collector.emit(ceilValue)
                }
            }
        }

        FlowUtils.wrap(
            CountdownTickFlow(
                ProgressFlow(snapshotFlow { viewModel.animatable.value })
            )
        )
            .collect { value ->
                if (value != 0) {
                    animatedProgress.intValue = value
                } else {
                    val state = renteTroState.value
                    // The state is saved before progress is reset, and the callback runs last; any
                    // state other than SelectedMood only lowers the flag.
                    if (state is RenteTroState.SelectedMood) {
                        stateStore.setState(RenteTroState.Saved)
                        progressSource.animatable.snapTo(0f)
                        state.onCompleteCountDown()
                    }
                    countingDown.value = false
                }
            }
    }
}
