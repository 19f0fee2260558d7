/*
 * Turns a stream of nullable moods into mood-bar states. collect wraps the downstream collector in
 * CheckInMoodCollector and hands it to the upstream flow, so nothing runs until someone collects,
 * and each collection subscribes upstream again. For every upstream value the collector emits Idle
 * with the label when the mood is null. Otherwise it emits a SelectedMood whose countdown
 * callbacks share visibleState, the context and the event store.
 */
package app.checkin2

import android.content.Context
import app.rentetro.RenteTroState
import app.rentetro.StateStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState
import androidx.compose.runtime.MutableState

// Maps the selected mood to the mood bar state.
class CheckInMoodFlow(
    private val flow: Flow<Mood?>,
    private val checkInLabel: String,
    private val viewModel: CreateCheckInUiState,
    private val context: Context,
    private val isNewCheckIn: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val eventHandler: StateStore
) : Flow<RenteTroState> {

    /**
     * Emissions run in the collecting coroutine, because this adds no buffering or dispatcher
     * switch.
     */
    override suspend fun collect(collector: FlowCollector<RenteTroState>) {
        flow.collect(
            collector = CheckInMoodCollector(
                downstream = collector,
                checkInLabel = checkInLabel,
                viewModel = viewModel,
                context = context,
                isNewCheckIn = isNewCheckIn,
                visibleState = visibleState,
                eventHandler = eventHandler
            )
        )
    }

    /**
     * Emits exactly one RenteTroState per upstream mood; a null mood is not dropped.
     */
    class CheckInMoodCollector(
        private val downstream: FlowCollector<RenteTroState>,
        private val checkInLabel: String,
        private val viewModel: CreateCheckInUiState,
        private val context: Context,
        private val isNewCheckIn: Boolean,
        private val visibleState: MutableState<Boolean>,
        private val eventHandler: StateStore
    ) : FlowCollector<Mood?> {

        /**
         * The callback objects are built fresh on every emission, so each SelectedMood gets its
         * own actions over the same shared flag and store.
         */
        override suspend fun emit(value: Mood?) {

            downstream.emit(
                value = run {
                    // Example: a null mood gives Idle(text = checkInLabel). A non-null mood gives
                    // SelectedMood: start sets visibleState true, with haptics when isNewCheckIn;
                    // cancel sets it false; complete marks the store Saved and calls onQuickSave.
                    value?.let { mood ->
                        RenteTroState.SelectedMood(
                            mood = mood,
                            onClick = viewModel.onMoodSelected,
                            onStartCountDown = CreateCheckInContentEffect.LaunchPermissionAction(
                                context = context,
                                isNewCheckIn = isNewCheckIn,
                                visibleState = visibleState
                            ),
                            onCancelCountDown = CreateCheckInContentEffect.ClearFlagAction(visibleState = visibleState),
                            onCompleteCountDown = CreateCheckInContentEffect.DismissCheckInAction(
                                handler = eventHandler,
                                visibleState = visibleState,
                                uiState = viewModel
                            )
                        )
                    } ?: RenteTroState.Idle(text = checkInLabel)
                }
            )
        }
    }
}
