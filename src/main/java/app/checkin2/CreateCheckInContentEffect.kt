/*
 * Connects the selected mood to the mood-bar store. invokeSuspend turns moodState into a snapshot
 * flow, passes on only changed moods, and maps them through CheckInMoodFlow. It then pushes every
 * resulting state into the store with setState, with the whole chain launched in the given scope.
 * The nested action classes are the countdown callbacks that CheckInMoodFlow attaches to a
 * SelectedMood, and all of them write the same visibleState flag.
 */
package app.checkin2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.rentetro.RenteTroState
import app.rentetro.StateStore
import app.util.triggerHapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInUiState

class CreateCheckInContentEffect(
    private val moodState: State<Mood?>,
    private val checkInLabel: String,
    private val viewModel: CreateCheckInUiState,
    private val context: Context,
    private val isNewCheckIn: Boolean,
    private val visibleState: MutableState<Boolean>,
    private val eventHandler: StateStore
) {
    /**
     * Returns right after launchIn, and the collection then lasts as long as scope. Each call
     * starts another collector that writes to the same store.
     */
    suspend fun invokeSuspend(scope: CoroutineScope) {
        // Because only changed moods reach the mapping, each mood change leads to one setState
        // call.
        snapshotFlow(MoodValueGetter(moodState)).distinctUntilChanged().also { flow ->
            CheckInMoodFlow(
                flow = flow,
                checkInLabel = checkInLabel,
                viewModel = viewModel,
                context = context,
                isNewCheckIn = isNewCheckIn,
                visibleState = visibleState,
                eventHandler = eventHandler
            )
                .onEach(CheckInEventCollector(eventHandler = eventHandler))
                .launchIn(scope = scope)
        }
    }

    /**
     * Snapshot reads inside this getter are what snapshotFlow tracks to decide when to emit again.
     */
    class MoodValueGetter(private val moodState: State<Mood?>) : Function0<Mood?> {

        override fun invoke(): Mood? {
            return moodState.value
        }
    }

    class LaunchPermissionAction(
        private val context: Context,
        private val isNewCheckIn: Boolean,
        private val visibleState: MutableState<Boolean>
    ) : Function0<Unit> {

        override fun invoke() {
            // Haptics are enabled only for a new check-in; the flag is set to true either way.
            triggerHapticFeedback(
                context = context,
                enabled = isNewCheckIn
            )
            visibleState.value = true
        }
    }

    class ClearFlagAction(private val visibleState: MutableState<Boolean>) : Function0<Unit> {

        override fun invoke() {
            visibleState.value = false
        }
    }

    class DismissCheckInAction(
        private val handler: StateStore,
        private val visibleState: MutableState<Boolean>,
        private val uiState: CreateCheckInUiState
    ) : Function0<Unit> {

        override fun invoke() {
            // Order: the store is marked Saved first, then the flag is cleared, then quick save is
            // triggered.
            handler.setState(RenteTroState.Saved)
            visibleState.value = false
            uiState.onQuickSave.invoke()
        }
    }

    // Forwards every mapped state to the mood bar handler.
    class CheckInEventCollector(private val eventHandler: StateStore) : suspend (RenteTroState) -> Unit {

        override suspend fun invoke(state: RenteTroState) {
            eventHandler.setState(state = state)
        }
    }
}
