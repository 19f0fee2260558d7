package app.checkin.edit

import app.settings.WeatherMetric
import app.sheet.SheetController
import org.lanmenia.telviren.data.remote.model.WeatherInfoData

/**
 * Calls ObvaViaBottomSheet again with the arguments captured at the end of its last run.
 */
class CheckInSheetRecomposeLambda(
    private val weatherInfo: WeatherInfoData,
    private val metric: WeatherMetric,
    private val controller: SheetController,
    private val modifier: androidx.compose.ui.d_2,
    private val onSaveClick: (WeatherInfoData) -> Unit,
    private val onDismiss: () -> Unit,
    private val changedFlags: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        val composer = o1 as M0.l_2
        (o2 as Number).toInt()
        // Bit 0 is forced on before Gd.d_2.h; for example, 0x10000 goes in as 0x10001.
        val flags = Gd.d_2.h(changedFlags or 1)
        ObvaViaBottomSheet(
            weatherInfo,
            metric,
            controller,
            modifier,
            onSaveClick,
            onDismiss,
            composer,
            flags
        )
        return Unit
    }
}
