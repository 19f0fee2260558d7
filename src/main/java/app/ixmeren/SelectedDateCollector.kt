/*
 * Receives health settings and reads the sleep, exercise and steps values for one fixed date from
 * the health service. It then passes that date on to the downstream collector. Each value goes
 * into its own view model state before the next read starts, so the three states fill in order.
 * The date is emitted only after all three reads return.
 */
package app.ixmeren

import health.RecordingKind
import java.time.LocalDateTime
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.datamanager.HealthSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class SelectedDateCollector<T>(
    private val upstream: FlowCollector<LocalDateTime>,
    private val viewModel: IxmeRenViewModel,
    private val selectedDate: LocalDateTime
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Every emitted value must be a HealthSettings, or this cast throws a ClassCastException.
        val settings = value as HealthSettings

            // Fetch sleep data
            val sleepData = viewModel.healthConnectService.readValue(
                selectedDate,
                RecordingKind.SLEEP,
                settings.sleep
            )
            viewModel.selectedSleepState.update { sleepData }

            // Fetch exercise data
            val exerciseData = viewModel.healthConnectService.readValue(
                selectedDate,
                RecordingKind.EXERCISE,
                settings.exercise
            )
            viewModel.selectedExerciseState.update { exerciseData }

            // Fetch steps data
            val stepsData = viewModel.healthConnectService.readValue(
                selectedDate,
                RecordingKind.STEPS,
                settings.steps
            )
            viewModel.selectedStepsState.update { stepsData }

            upstream.emit(selectedDate)
    }
}
