package app.checkin3

import app.flow.EventFlow
import app.flow.Flow2
import obvavia.HealthOption

/**
 * As a data class, equals and copy cover every field, handlers and flows included.
 */
data class CheckInSettingsUiState(
    val exerciseState: Flow2<Any?>,
    val sleepState: Flow2<Any?>,
    val weatherState: Flow2<Any?>,
    val mutateExerciseState: SelectCityAction,
    val mutateSleepState: DayChartContent,
    val mutateWeatherState: WellbeingSurveyDao2,
    val onNavBackClick: CheckInDismissRef,
    val healthOptions: List<HealthOption>,
    val stepsState: Flow2<Any?>,
    val mutateStepsState: MoodInsertionAdapter,
    val eventsFlow: EventFlow,
)
