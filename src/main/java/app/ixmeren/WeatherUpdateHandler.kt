/*
 * Handles a value for one of two view models, chosen by caseIndex. Index 0 stores weather data in
 * the check-in weather state, and any other index launches the analysis entry task on IO for an
 * interval.
 */
package app.ixmeren

import analyzetasks.AnalyzeEntryTask
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.remote.model.WeatherInfoData
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import kotlinx.coroutines.Dispatchers

class WeatherUpdateHandler(
    private val caseIndex: Int,
    private val receiver: Any
) : (Any?) -> Unit {
    override fun invoke(value: Any?): Unit = when (caseIndex) {
        0 -> {
            val weatherData = value as WeatherInfoData
            (receiver as IxmeRenViewModel).weatherState.update { weatherData }
        }
        else -> {
            // Any Number is accepted and converted with toLong, so a Double interval such as 2.7
            // becomes 2.
            val interval = (value as Number).toLong()
            val viewModel0 = receiver as AnalyzeViewModel
            viewModel0.viewModelScope.launch(Dispatchers.IO, block = AnalyzeEntryTask(viewModel0, interval, null))
            Unit
        }
    }
}
