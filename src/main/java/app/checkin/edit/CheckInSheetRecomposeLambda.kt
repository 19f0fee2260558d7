/*
 * Holds the arguments of one ObvaViaBottomSheet call and replays them each time invoke runs, so
 * the sheet is composed again with the same weather data, metric, controller, modifier and
 * callbacks.
 */
package app.checkin.edit

import app.settings.WeatherMetric
import app.ui.bottomsheet.BottomSheetController as SheetController
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Calls ObvaViaBottomSheet again with the arguments captured at the end of its last run.
 */
class CheckInSheetRecomposeLambda(
    private val weatherInfo: WeatherInfoData,
    private val metric: WeatherMetric,
    private val controller: SheetController,
    private val modifier: Modifier?,
    private val onSaveClick: (WeatherInfoData) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) {
    @Composable
    operator fun invoke() {
        // The arguments go in ObvaViaBottomSheet's declared order, and invoke itself must run
        // inside a composition.
        ObvaViaBottomSheet(
            weatherInfo,
            metric,
            controller,
            modifier,
            onSaveClick,
            onDismiss,
        )
    }
}
