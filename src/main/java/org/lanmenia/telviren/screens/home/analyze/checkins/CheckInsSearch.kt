package org.lanmenia.telviren.screens.home.analyze.checkins

import app.data.converter.HealthFilter
import app.repository.CheckInRepository
import kotlinx.coroutines.flow.Flow
import moodlist.WeatherType
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * The check-ins matching every filter given (null = no filter): days between the two dates
 * (yyyy-MM-dd), the mood, the time of day between the two times (HH:mm), the day of the week
 * ('0' = Sunday), a tag name, a health range and a weather type.
 */
fun CheckInRepository.searchCheckIns(
    queryStartDate: String?,
    queryEndDate: String?,
    moodId: String?,
    queryStartTimeOfDay: String?,
    queryEndTimeOfDay: String?,
    queryDayOfWeek: String?,
    queryTag: String?,
    queryTaskFilter: HealthFilter?,
    queryWeatherFilter: WeatherType?,
): Flow<List<CheckInAndDetails>> = searchCheckIns(
    queryStartDate, queryEndDate, moodId, queryStartTimeOfDay, queryEndTimeOfDay, queryDayOfWeek, queryTag,
    queryTaskFilter, queryWeatherFilter,
)
