package app.checkin.edit

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.checkin.describe.ActivitySource
import app.theme.AppTheme
import app.ui.buttons.PrimaryButton
import app.util.triggerHapticFeedback
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.flow.StateFlow
import obvavia.CheckInOption
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.checkin.createflow.steps.HealthCheckInType

// The weather & health editor of a saved check-in (CheckInScreen, EditHealthRoute): the screen reads the view
// model's EditHealthUiState under the names below.

/** The editor's state: [EditHealthUiState]. */
typealias CheckInUiState = EditHealthUiState

/** Whether exercise minutes are taken with a check-in (the health settings). */
val EditHealthUiState.exerciseEnabled: StateFlow<Boolean> get() = conflatedHealthSettings

/** Whether sleep is taken with a check-in. */
val EditHealthUiState.sleepEnabled: StateFlow<Boolean> get() = sharedHealthSettings

/** Whether steps are taken with a check-in. */
val EditHealthUiState.stepsEnabled: StateFlow<Boolean> get() = healthSettings

/** The weather setting: off, or the unit temperatures are shown in. */
val EditHealthUiState.temperatureUnit: StateFlow<CheckInOption> get() = locationSettings

/** The edited exercise minutes. */
val EditHealthUiState.exercise: StateFlow<Int> get() = loading

/** The edited sleep minutes. */
val EditHealthUiState.sleep: StateFlow<Int> get() = error

/** The edited step count. */
val EditHealthUiState.steps: StateFlow<Int> get() = hasHeartRate

/** The edited weather (fetched or set by hand), null while there is none. */
val EditHealthUiState.weatherInfo: StateFlow<WeatherInfoData?> get() = location

/** The weather dialog's Save. */
val EditHealthUiState.weatherDialogInput: (WeatherInfoData) -> Unit get() = updateData

/** A value picked in the value sheet for the button of [type]. */
fun EditHealthUiState.onValueSelected(value: Int, type: ActivitySource) {
    when (type) {
        ActivitySource.SLEEP -> updateCheckInOption(value, HealthCheckInType.SLEEP)
        ActivitySource.EXERCISE -> updateCheckInOption(value, HealthCheckInType.EXERCISE)
        ActivitySource.STEPS -> updateCheckInOption(value, HealthCheckInType.STEPS)
        ActivitySource.WEATHER -> Unit
    }
}

/**
 * The editor's top bar: the back arrow (leaves without saving, [NavIconContent]), the title and the
 * settings button that opens the check-in options ([EditTaskTopBarContent]; EditHealthViewModel's
 * navigateToCheckInSettings, held as onDisplayChargingEffect). The title's tap does nothing here.
 */
@Composable
fun CheckInTopBar(uiState: CheckInUiState) {
    val navIcon = remember(uiState) { NavIconContent(uiState.onClosed) }
    Row(
        Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.horizontalPadding),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        navIcon()
        EditTaskTopBarContent(onTitleClick = {}, onSettingsClick = uiState.onDisplayChargingEffect)
    }
}

/** The editor's bottom bar: Save stores the values with the check-in and closes. */
@Composable
fun CheckInBottomBar(uiState: CheckInUiState) {
    PrimaryButton(
        text = stringResource(R.string.save),
        onClick = uiState.updateMetrics,
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.horizontalPadding),
    )
}

/**
 * A long press on the weather button fetches the weather where the device is now; without the location
 * permission it is asked for first.
 */
@OptIn(ExperimentalPermissionsApi::class)
class WeatherValueClick(
    private val context: Context,
    private val hapticsEnabled: Boolean,
    private val permissionState: PermissionState,
    private val uiState: CheckInUiState,
) : () -> Unit {
    override fun invoke() {
        triggerHapticFeedback(context, hapticsEnabled)
        if (permissionState.status == PermissionStatus.Granted) {
            uiState.onRequestWeatherData()
        } else {
            permissionState.launchPermissionRequest()
        }
    }
}

/** Closes the value sheet: the first commit's [InvokeAction]. */
typealias HideSheetAction = InvokeAction
