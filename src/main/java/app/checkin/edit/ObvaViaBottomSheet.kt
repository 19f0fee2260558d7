package app.checkin.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.keyboard.KeyboardState
import app.keyboard.rememberKeyboardState
import app.settings.WeatherMetric
import app.friendcode.dialog.ActionCallback as SheetController
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions
import app.weather.WeatherType
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.focus.FocusRequester

val SheetPadding = 48.sp
val SheetHeight = 100f

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun ObvaViaBottomSheet(
    weatherInfo: WeatherInfoData,
    weatherMetric: WeatherMetric,
    controller: SheetController,
    modifier: Modifier?,
    onSaveClick: (WeatherInfoData) -> Unit,
    onDismiss: () -> Unit,
) {
    val companion = modifier ?: Modifier
    // No key is checked here, so this FocusRequester is built only once. The same instance goes to
    // both effects and the field.
    val sheetState = remember { FocusRequester() }
    val sheetManuallyClosedState = rememberKeyboardState()
    val scope = LocalFocusManager.current
    val focusManager = LocalWindowInfo.current
    val visibilityState = controller.visible.collectAsState()
    // This is rebuilt whenever weatherInfo changes, so a new weatherInfo replaces any unsaved
    // weather type choice.
    val tempWeatherTypeState = remember(weatherInfo) {
        mutableStateOf(weatherInfo.getTempWeatherType(), structuralEqualityPolicy())
    }
    // Keyed on both weatherInfo and weatherMetric.
    val tempState: MutableIntState = remember(weatherInfo, weatherMetric) {
        mutableIntStateOf(weatherInfo.getTempValue(weatherMetric))
    }
    // Everything below is skipped while controller.visible is false.
    if (visibilityState.value as Boolean) {
        // Text state starts with the current temperature and the cursor at its end. The text is
        // seeded once from tempState and is not keyed on it, so a later metric or weatherInfo
        // change leaves the typed text as it is.
        val textState: MutableState<TextFieldValue> = remember {
            val text = tempState.intValue.toString()
            val length = text.length
            mutableStateOf(TextFieldValue(text, TextRange(length, length)), structuralEqualityPolicy())
        }
        // The save lambda is rebuilt if any of the seven keys changes.
        val onSaveLambda: () -> Unit = remember(
            textState, tempState, onSaveClick, weatherInfo, tempWeatherTypeState, weatherMetric, onDismiss
        ) {
            SaveWeatherLambda(
                onSaveClick, weatherInfo, onDismiss, textState, tempState, tempWeatherTypeState, weatherMetric
            ) as () -> Unit
        }
        val ss = sheetManuallyClosedState.value as KeyboardState
        LaunchedEffect(ss, block = KeyboardStateEffect(sheetManuallyClosedState, scope, sheetState))
        val rst = remember(focusManager, sheetState) { KeyboardControllerEffect(focusManager, sheetState) }
        LaunchedEffect(focusManager, block = rst)
        val cp = LocalAppColors.current.background
        val dimensions = LocalAppDimensions.current
        BasicAlertDialog(
            onDismiss,
            companion
                .background(cp, RoundedCornerShape(dimensions.cornerRadius))
                .padding(dimensions.padding),
            DialogProperties(),
        ) {
            CheckInSheetContent(
                onSaveLambda, onDismiss, 0, sheetState, weatherMetric, textState,
                tempWeatherTypeState
            )()
        }
    }
}
