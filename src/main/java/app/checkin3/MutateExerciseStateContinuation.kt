/*
 * Asks HealthConnectUtil to check, and if needed request, exercise permission for the chosen
 * option; a returned event is sent through the view model, and a null result sends nothing.
 */
package app.checkin3

import obvavia.HealthOption
import app.checkin.describe.ActivitySource as TrackingType
import app.util.HealthConnectUtil
import org.lanmenia.telviren.screens.home.checkin.createflow.settings.CheckInSettingsViewModel

suspend fun mutateExerciseState(
    option: HealthOption,
    model: CheckInSettingsViewModel,
) {
    val event = HealthConnectUtil.checkAndRequestPermission(
        option,
        TrackingType.EXERCISE,
        model.healthConnectService,
        model.settings,
    )
    if (event != null) model.sendEvent(event)
}
