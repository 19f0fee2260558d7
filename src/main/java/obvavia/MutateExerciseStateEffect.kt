/*
 * Hands the chosen option, tagged as EXERCISE, to HealthConnectUtil.checkAndRequestPermission with
 * the view model's services; only a non-null result is sent back as an event.
 */
package obvavia

import app.checkin.describe.ActivitySource
import app.util.HealthConnectUtil
import org.lanmenia.telviren.screens.settings.obvavia.ObvaViaViewModel

internal suspend fun MutateExerciseStateEffect(option: HealthOption, viewModel: ObvaViaViewModel) {
    HealthConnectUtil.checkAndRequestPermission(
        selected = option,
        type = ActivitySource.EXERCISE,
        healthConnectService = viewModel.healthConnectService,
        dataStoreManager = viewModel.settingsStore,
    )?.let(viewModel::sendEvent)
}
