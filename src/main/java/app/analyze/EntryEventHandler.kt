/*
 * Opens the check-in list for a tapped weather type. Start and end dates are null when no range is
 * set. The localized title names the list, and the selected quadrant, the interval and the weather
 * type are passed as filters.
 */
package app.analyze

import moodlist.WeatherType
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import app.checkins2.CheckInsListRoute

class EntryEventHandler(
    private val receiver: AnalyzeViewModel,
) : Function1<WeatherType, Unit> {
    override fun invoke(event: WeatherType) {
        val startDateString = receiver.dateRange.value?.startDate?.toString()
        val endDateString = receiver.dateRange.value?.endDate?.toString()
        val eventName = receiver.context.getString(event.title)
        val route = CheckInsListRoute.buildRoute(startDateString, endDateString, eventName, queryColor = receiver.selectedQuadrant.value, queryInterval = receiver.interval.value, queryWeatherFilter = event)
        receiver.navigateTo(route, false)
    }
}
