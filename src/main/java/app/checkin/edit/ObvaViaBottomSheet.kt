package app.checkin.edit

import M0.C1_2
import M0.W_2
import M0.q0_2
import M0.t0_2
import app.keyboard.KeyboardState
import app.keyboard.rememberKeyboardState
import app.settings.WeatherMetric
import app.sheet.SheetController
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.weather.WeatherType
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import y1.E1_2
import y1.p0_2

val SheetPadding = Ja.c_2.i(48)
val SheetHeight = 100f

@Suppress("UNCHECKED_CAST")
fun ObvaViaBottomSheet(
    weatherInfo: WeatherInfoData,
    weatherMetric: WeatherMetric,
    controller: SheetController,
    modifier: androidx.compose.ui.d_2,
    onSaveClick: (WeatherInfoData) -> Unit,
    onDismiss: () -> Unit,
    composer: M0.l_2,
    changedFlags: Int,
) {
    val sheetComposer = composer.o(-672966433)
    val companion = androidx.compose.ui.d_2.a_2.a
    // No key is checked here, so this d1.y_2 is built only when the slot is empty. The same
    // instance goes to both effects and the field.
    var scheduledResetState = sheetComposer.f()
    val empty = M0.l_2.a_2.a
    if (scheduledResetState === empty) {
        scheduledResetState = d1.y_2()
        sheetComposer.F(scheduledResetState)
    }
    val sheetState = scheduledResetState as d1.y_2
    val sheetManuallyClosedState = rememberKeyboardState(sheetComposer)
    val scope = sheetComposer.x(p0_2.g_4) as d1.j_2
    val focusManager = sheetComposer.x(p0_2.r_3) as E1_2
    val visibilityState = Gd.h_2.c(controller.visible, sheetComposer, 8)
    val temperatureTypeState = sheetComposer.L(weatherInfo)
    var weatherTypeHolder = sheetComposer.f()
    val policy = C1_2.a
    // This is rebuilt whenever L(weatherInfo) is true, so a new weatherInfo replaces any unsaved
    // weather type choice.
    if (temperatureTypeState || weatherTypeHolder === empty) {
        weatherTypeHolder = Gd.h_2.i(weatherInfo.getTempWeatherType(), policy)
        sheetComposer.F(weatherTypeHolder)
    }
    val tempWeatherTypeState = weatherTypeHolder as t0_2<WeatherType>
    // Keyed on both weatherInfo and weatherMetric. `or` makes both L calls run every time.
    val temperatureState = sheetComposer.L(weatherInfo) or sheetComposer.L(weatherMetric)
    var tempHolder = sheetComposer.f()
    if (temperatureState || tempHolder === empty) {
        tempHolder = Gd.f_2.d(weatherInfo.getTempValue(weatherMetric))
        sheetComposer.F(tempHolder)
    }
    val tempState = tempHolder as q0_2
    // Everything up to the X() call is skipped while controller.visible is false.
    if (visibilityState.value as Boolean) {
        // Text state starts with the current temperature and the cursor at its end
        var textHolder = sheetComposer.f()
        // The text is seeded once from tempState and is not keyed on it, so a later metric or
        // weatherInfo change leaves the typed text as it is.
        if (textHolder === empty) {
            val text = tempState.n().toString()
            val length = text.length
            textHolder = Gd.h_2.i(M1.F_2(text, y7.a_2.f(length, length), 4), policy)
            sheetComposer.F(textHolder)
        }
        val textState = textHolder as t0_2<M1.F_2>
        val keys = arrayOf(
            textState, tempState, onSaveClick, weatherInfo, tempWeatherTypeState, weatherMetric, onDismiss
        )
        var changed = false
        // All seven keys go through L on each pass, and the save lambda is rebuilt if any of them
        // reports a change.
        for (index in 0 until 7) {
            changed = changed or sheetComposer.L(keys[index])
        }
        var saveLambda = sheetComposer.f()
        if (changed || saveLambda === empty) {
            saveLambda = SaveWeatherLambda(
                onSaveClick, weatherInfo, onDismiss, textState, tempState, tempWeatherTypeState, weatherMetric
            )
            sheetComposer.F(saveLambda)
        }
        val onSaveLambda = saveLambda as () -> Unit
        val ss = sheetManuallyClosedState.value as KeyboardState
        W_2.d(sheetComposer, KeyboardStateEffect(sheetManuallyClosedState, scope, sheetState, null), ss)
        val scheduledResetLambda = sheetComposer.L(focusManager) or sheetComposer.L(sheetState)
        var rst = sheetComposer.f()
        if (scheduledResetLambda || rst === empty) {
            rst = KeyboardControllerEffect(focusManager, sheetState, null)
            sheetComposer.F(rst)
        }
        W_2.d(sheetComposer, rst as (Any?, Any?) -> Any?, focusManager)
        val cp = (sheetComposer.x(LocalAppColors) as AppColors).background
        val dimensions = LocalAppDimensions
        // The last argument moves bits 16–18 of changedFlags down to bits 1–3, then adds 0xd80.
        // For example, 0x10000 gives 0xd82.
        J0.p_2.a(
            onDismiss,
            androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.a_2.c(
                    companion, cp,
                    A0.f_2.a((sheetComposer.x(dimensions) as AppDimensions).cornerRadius)
                ),
                (sheetComposer.x(dimensions) as AppDimensions).padding
            ),
            Y1.E_2(4, true),
            U0.c_2.b(
                562929198, sheetComposer,
                CheckInSheetContent(
                    onSaveLambda, onDismiss, changedFlags, sheetState, weatherMetric, textState,
                    tempWeatherTypeState
                )
            ),
            sheetComposer,
            changedFlags shr 15 and 0xe or 0xd80
        )
    }
    // This is set on every run, whether or not the sheet is visible.
    sheetComposer.X()?.let {
        it.d = CheckInSheetRecomposeLambda(
            weatherInfo, weatherMetric, controller, companion, onSaveClick, onDismiss, changedFlags
        )
    }
}
