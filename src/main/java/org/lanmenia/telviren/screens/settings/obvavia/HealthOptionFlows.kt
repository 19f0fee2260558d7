package org.lanmenia.telviren.screens.settings.obvavia

import app.checkin.describe.ActivitySource
import app.util.HealthConnectUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import obvavia.HealthOption
import obvavia.StepsGoalCollector
import org.lanmenia.telviren.data.local.datamanager.HealthSettings

/**
 * The exercise import option of each health settings value, resolved against Health Connect (AUTO
 * without permissions reads as MANUAL), as SleepGoalCollector does for sleep. [kind] 0 is the only one used.
 */
class ExerciseStateFlow(
    private val flow: StateFlow<HealthSettings>,
    private val viewModel: ObvaViaViewModel,
    private val kind: Int,
) : Flow<HealthOption> {
    override suspend fun collect(collector: FlowCollector<HealthOption>) {
        flow.collect { value ->
            collector.emit(
                HealthConnectUtil.resolveMode(value.exerciseTrackingState, ActivitySource.EXERCISE, viewModel.healthConnectService, viewModel.settingsStore),
            )
        }
    }
}

/** The steps import option of each health settings value, resolved by StepsGoalCollector. [kind] 0 is the only one used. */
class MergedFlow(
    private val flow: StateFlow<HealthSettings>,
    private val viewModel: ObvaViaViewModel,
    private val kind: Int,
) : Flow<HealthOption> {
    override suspend fun collect(collector: FlowCollector<HealthOption>) {
        flow.collect(StepsGoalCollector(collector, viewModel))
    }
}
