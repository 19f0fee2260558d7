package app.checkin.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.WindowInfo
import app.checkin.describe.ActivitySource
import app.keyboard.KeyboardState
import app.settings.WeatherMetric
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.R

// Pieces the weather sheet (ObvaViaBottomSheet, CheckInSheetContent) and the value sheet (EditTaskContent) of the
// health editor and of a new check-in's health page read.

/** The unit drawn after a typed temperature ("°C" / "°F"). */
val WeatherMetric.label: String get() = unitSymbol

/** The sheet's title: the kind's name. */
val ActivitySource.titleRes: Int get() = label

/** The same, as the value sheet names it. */
val ActivitySource.labelRes: Int get() = label

/** The sheet's question under the title. */
val ActivitySource.subtitleRes: Int
    get() = when (this) {
        ActivitySource.SLEEP -> R.string.health_edit_sleep_desc
        ActivitySource.STEPS -> R.string.health_edit_steps_desc
        ActivitySource.EXERCISE -> R.string.health_edit_exercise_desc
        ActivitySource.WEATHER -> R.string.health_edit_weather_desc
    }

/** The same, as the value sheet names it. */
val ActivitySource.descRes: Int get() = subtitleRes

/** The sheet's button: it stores the value. */
val ActivitySource.buttonRes: Int get() = R.string.save

/** While the weather sheet is open: a closed keyboard takes the focus off the temperature field. */
fun KeyboardStateEffect(
    keyboard: State<KeyboardState>,
    focusManager: FocusManager,
    focusRequester: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    if (keyboard.value == KeyboardState.Closed) focusManager.clearFocus()
}

/** The temperature field takes the focus 300 ms after the sheet's window is focused ([WeatherDialogEffect]). */
fun KeyboardControllerEffect(
    windowInfo: WindowInfo,
    focusRequester: FocusRequester,
): suspend CoroutineScope.() -> Unit = {
    WeatherDialogEffect(windowInfo, focusRequester, this).run()
}
