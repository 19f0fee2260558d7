/*
 * Builds a check-in editing screen that collects several flows from a CheckInUiState and shows
 * sleep, exercise, weather and steps buttons inside a card with a blurred photo background. Each
 * button's click handler object receives the shared `mode` state, and most also receive the sheet
 * controller `fr`. The bottom sheet renders editing content for whichever type `mode` holds, and a
 * picked value goes back to `uiState.onValueSelected` with that mode before the sheet is hidden.
 * The weather button also receives the location permission state, and a denial shows `lackLoc`,
 * which LocationDeniedDialog renders. EditHealthRoute passes a view model's uiState to the screen
 * and hands the model and NavController to handleNavigation.
 */
package app.checkin.edit

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import app.checkin.describe.CheckInType
import app.checkin.describe.CheckInTypeButton
import app.checkin.describe.TypeButtonHeight
import app.checkin.describe.displayText
import app.checkin.card.CheckInCardContainer
import app.checkin.card.PhotoBackground
import app.checkin.edit.SelectExerciseClick as ExerciseButtonClick
import app.checkin.edit.SelectSleepClick as SleepButtonClick
import app.checkin.edit.SelectStepsClick as StepsButtonClick
import app.checkin.edit.SelectWeatherClick as WeatherButtonClick
import app.checkin.edit.EditTaskContent as CheckInBoxContentTop
import app.settings.TemperatureUnit
import app.share.collectAsStateWithLifecycle
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.telviren.ui.StepperWithTitle as AppScaffold
import app.friendcode.dialog.rememberActionCallback as rememberDialogState
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as AppBottomSheet
import app.ui.bottomsheet.rememberBottomSheetController as rememberSheetState
import app.util.LocalHapticFeedbackEnabled
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import moodlist.LocationDeniedDialog
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.checkin.detail.edit.health.EditHealthViewModel
import androidx.navigation.NavController

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CheckInScreen(
  uiState: CheckInUiState,
) {
  val context = LocalContext.current
  val hasVibrator = LocalHapticFeedbackEnabled.current
  val scope = rememberCoroutineScope()

  val entry by uiState.checkIn.collectAsStateWithLifecycle()
  val trackExercise by uiState.exerciseEnabled.collectAsStateWithLifecycle()
  val trackSleep by uiState.sleepEnabled.collectAsStateWithLifecycle()
  val tempUnit by uiState.temperatureUnit.collectAsStateWithLifecycle()
  val trackSteps by uiState.stepsEnabled.collectAsStateWithLifecycle()
  val exMins by uiState.exercise.collectAsStateWithLifecycle()
  val sleepMins by uiState.sleep.collectAsStateWithLifecycle()
  val dataW by uiState.weatherInfo.collectAsStateWithLifecycle()
  val stepCount by uiState.steps.collectAsStateWithLifecycle()

  // Keyed on both the weather data and the unit, so switching units rebuilds the text even when
  // the data is unchanged; with no weather data the button shows "--".
  val tempText = remember(dataW, tempUnit) { mutableStateOf(dataW?.getTempString(tempUnit) ?: "--") }
  // Stays null while there is no weather data, so the weather button then receives a null iconRes.
  val tempCode = remember(dataW) { mutableStateOf(dataW?.getWeatherType()?.iconRes) }
  // Not keyed, so the chosen type survives recomposition; it starts at SLEEP and is read by the
  // bottom sheet to decide which editor to show and which type a picked value belongs to.
  val mode = remember { mutableStateOf(CheckInType.SLEEP) }

  val lackLoc = rememberDialogState()
  // Only a refusal has an effect here: it shows `lackLoc`, which LocationDeniedDialog at the end
  // of this function renders.
  val askLoc =
      rememberPermissionState(Manifest.permission.ACCESS_FINE_LOCATION) { ok ->
        if (!ok) lackLoc.show()
      }
  // Drives ObvaViaBottomSheet below; the weather click handler receives it, and that sheet's
  // onDismiss hides it again.
  val tapped = rememberDialogState()
  val fr = rememberSheetState()

  CheckInCardContainer(
      entry,
      Modifier.fillMaxSize(),
      PhotoBackground.Blurred.INSTANCE,
      LocalAppDimensions.current.cardPadding,
  ) {
    BoxWithConstraints(Modifier.statusBarsPadding().navigationBarsPadding().fillMaxSize()) {
      val palette = LocalAppColorPalette.current
      AppScaffold(
          backgroundColor = palette.background,
          topBarColor = palette.background,
          topBar = { CheckInTopBar(uiState) },
          bottomBar = { CheckInBottomBar(uiState) },
      ) { paddingValues ->
        val dims = LocalAppDimensions.current
        Column(
            Modifier.padding(top = paddingValues.calculateTopPadding())
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
        ) {
          Spacer(Modifier.height(dims.topBarHeight + dims.topSpacing))

          // three buttons per row: the row's side padding and the two gaps between buttons are taken off
          val buttonWidth = with(LocalDensity.current) {
            val gaps = dims.itemSpacing.toPx() * 2
            // Converting to pixels and back cancels out the density, so with maxWidth 360dp,
            // horizontalPadding 16dp and itemSpacing 8dp: reserved is 32 + 16 = 48dp, and each
            // button is (360 - 48) / 3 = 104dp.
            val reserved = dims.horizontalPadding.toPx() * 2 + gaps
            ((this@BoxWithConstraints.maxWidth.toPx() - reserved) / 3).toDp()
          }

          Row(
              Modifier.padding(horizontal = dims.horizontalPadding)
                  .padding(top = dims.itemSpacing)
                  .fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween,
          ) {
            // A null value is shown as 0, and the button is disabled when sleep tracking is off.
            CheckInTypeButton(
                CheckInType.SLEEP.displayText(sleepMins ?: 0),
                CheckInType.SLEEP,
                Modifier.width(buttonWidth).height(TypeButtonHeight),
                enabled = trackSleep,
                onClick = SleepButtonClick(mode, context, fr, hasVibrator))
            CheckInTypeButton(
                CheckInType.EXERCISE.displayText(exMins ?: 0),
                CheckInType.EXERCISE,
                Modifier.width(buttonWidth).height(TypeButtonHeight),
                enabled = trackExercise,
                onClick = ExerciseButtonClick(mode, context, fr, hasVibrator))
            // Enabled unless the temperature unit is DISABLED; a long press and a tap go to
            // different handlers, and only the tap handler gets the scope, mode and `tapped`.
            CheckInTypeButton(
                stringResource(2131820831, tempText.value),
                CheckInType.WEATHER,
                Modifier.width(buttonWidth).height(TypeButtonHeight),
                iconRes = tempCode.value,
                enabled = tempUnit != TemperatureUnit.DISABLED,
                onLongClick = WeatherValueClick(context, hasVibrator, askLoc, uiState),
                onClick = WeatherButtonClick(context, hasVibrator, askLoc, scope, mode, tapped))
          }

          // This row holds a single button; with SpaceBetween it sits at the start, and it reuses
          // the width computed for three buttons so it lines up with the first row.
          Row(
              Modifier.padding(horizontal = dims.horizontalPadding)
                  .padding(top = dims.itemSpacing)
                  .fillMaxWidth(),
              horizontalArrangement = Arrangement.SpaceBetween,
          ) {
            CheckInTypeButton(
                CheckInType.STEPS.displayText(stepCount ?: 0),
                CheckInType.STEPS,
                Modifier.width(buttonWidth).height(TypeButtonHeight),
                enabled = trackSteps,
                onClick = StepsButtonClick(mode, context, fr, hasVibrator))
          }
        }
      }
    }
  }

  // Drawn outside the card container, so the sheet overlays the whole screen rather than sitting
  // inside the card.
  AppBottomSheet(fr) {
    val dims = LocalAppDimensions.current
    CheckInBoxContentTop(
        mode.value,
        Modifier.padding(horizontal = dims.horizontalPadding, vertical = dims.verticalPadding),
        exMins,
        sleepMins,
        stepCount,
        { value ->
          uiState.onValueSelected(value, mode.value)
          // Hidden only after the value is reported; `mode.value` is read when the value is
          // picked, so it uses the type whose button opened the sheet.
          fr.hide()
        },
        remember(fr) { HideSheetAction(fr) })
  }

  LocationDeniedDialog(lackLoc)

  // With no weather data loaded, an empty WeatherInfoData is passed so the sheet always receives a
  // non-null value.
  ObvaViaBottomSheet(
      dataW ?: WeatherInfoData(),
      tempUnit,
      tapped,
      null,
      uiState.weatherDialogInput,
      onDismiss = { tapped.hide() }
  )
}

@Composable
fun EditHealthRoute(
    navController: NavController,
    model: EditHealthViewModel,
) {
  val dfVM = model
  // The view model's uiState feeds the screen directly; handleNavigation is called afterwards in
  // the same composition with the same model and the NavController.
  CheckInScreen(uiState = dfVM.uiState)
  handleNavigation(dfVM, navController)
}
