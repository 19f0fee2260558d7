/*
 * Builds the state for a screen listing check-ins that match filters passed in as navigation
 * arguments. Construction reads every filter from the SavedStateHandle once, asks the repository
 * for matching check-ins, then narrows that list by colour quadrant and temperature against the
 * stored location settings. The title and the list are exposed as StateFlows inside
 * CheckInsListUiState, together with the click and back callbacks. Navigation calls go through a
 * NavEventSender, whose events the host observes and acknowledges. One analytics event is logged
 * per instance.
 */
package org.lanmenia.telviren.screens.home.analyze.checkins

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import app.repository.CheckInRepository
import app.datastore.DataStoreManagerImpl
import app.data.converter.AllTimeRange
import app.data.converter.toColor
import app.data.converter.ColorFilter as QuadrantColor
import app.data.converter.HealthFilter as TaskFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import obvavia.CheckInOption as LocationSettings
import app.checkins.CheckInRepository as SharedCheckInRepository
import app.share.stateInWhileSubscribed
import app.checkins2.CheckInsListUiState
import app.checkins2.OnCheckInClickSuspend
import kotlinx.coroutines.launch
import moodlist.WeatherType
import java.net.URLDecoder
import java.time.format.DateTimeFormatter
import java.util.Locale

class CheckInsListViewModel(
  checkInRepo: CheckInRepository,
  savedStateHandle: SavedStateHandle,
  log: AnalyticsLogger,
  sharedCheckInRepository: SharedCheckInRepository,
  dataStoreManager: DataStoreManagerImpl,
) : BaseViewModel<Unit>(), NavigationHost {
  val checkInRepository = checkInRepo

  val sharedCheckInRepository: SharedCheckInRepository

  /**
   * Every NavigationHost call below forwards to this sender, so navigation events are held here
   * until the host marks them handled.
   */
  val filterState = NavEventSender()

  init {
    this.sharedCheckInRepository = sharedCheckInRepository
  }

  /**
   * Assigned in the second init block before the check-in flow is built, because the filter lambda
   * reads it on each emission.
   */
  val colorFilter: QuadrantColor?

  private val temperatureStartFilter: Int
  /**
   * Both bounds default to Int.MAX_VALUE when their argument is missing, and the temperature
   * filter treats that pair as "no filter".
   */
  private val temperatureEndFilter: Int

  val uiState: CheckInsListUiState

  init {
    val titleKey = savedStateHandle.getStateFlow("title", "")
    // The title is URL-decoded on Dispatchers.Default (for example "Good%20days" becomes "Good
    // days") and shows "" until the first decoded value arrives.
    val title = titleKey
      .map { URLDecoder.decode(it, "utf-8") }
      .flowOn(Dispatchers.Default)
      .stateInWhileSubscribed(viewModelScope, "")
    // Missing arguments come back as null and are passed on unchanged to searchCheckIns.
    val moodId = savedStateHandle.get<String>("moodId")
    val filterStartTimeOfDay = savedStateHandle.get<String>("timeOfDayStart")
    val filterEndTimeOfDay = savedStateHandle.get<String>("timeOfDayEnd")
    val filterDayOfWeek = savedStateHandle.get<String>("dayOfWeek")
    // The tag is read as Any and turned into text with toString before decoding, so whatever type
    // was stored ends up as a string.
    val queryTag = savedStateHandle.get<Any>("queryTag")?.let { URLDecoder.decode(it.toString(), "utf-8") }
    val queryColorFilter = savedStateHandle.get<QuadrantColor?>("queryColor")
    this.colorFilter = queryColorFilter
    val queryTimeRange = savedStateHandle.get<AllTimeRange>("queryInterval")

    val queryStartDateFilter = savedStateHandle.get<String>("queryStartDate")
    val queryEndDateFilter = savedStateHandle.get<String>("queryEndDate")

    val taskFilterData = savedStateHandle.get<TaskFilter>("queryTaskFilter")
    val weatherFilterData = savedStateHandle.get<WeatherType>("queryWeatherFilter")
    // With start 10 and end 20, a check-in at 15.5 is kept, one at 10 is dropped and one at 20 is
    // kept.
    this.temperatureStartFilter = savedStateHandle.get<Int>("queryTemperatureStartFilter") ?: Int.MAX_VALUE
    this.temperatureEndFilter = savedStateHandle.get<Int>("queryTemperatureEndFilter") ?: Int.MAX_VALUE


    val defaultLocationSettings = lazy { LocationSettings.defaultOption() }
    val locationSettingsFlow = dataStoreManager.getLocationSettings()
    // An empty catch swallows errors from the settings flow, so the state below keeps its last
    // value or the default options instead of failing.
    val metricSystemFlow = locationSettingsFlow.catch { }
    val metricSystem = metricSystemFlow.stateInWhileSubscribed(
      viewModelScope,
      defaultLocationSettings.value,
    )
    // This repository query applies the date, mood, time-of-day, weekday, tag, task and weather
    // filters. Only colour and temperature are applied afterwards in the combine below.
    val checkInsFlow = checkInRepo.searchCheckIns(
      queryStartDate = queryStartDateFilter,
      queryEndDate = queryEndDateFilter,
      moodId = moodId,
      queryStartTimeOfDay = filterStartTimeOfDay,
      queryEndTimeOfDay = filterEndTimeOfDay,
      queryDayOfWeek = filterDayOfWeek,
      queryTag = queryTag,
      queryTaskFilter = taskFilterData,
      queryWeatherFilter = weatherFilterData
    )
    // Keeps the check-ins whose first or second mood is of the filtered quadrant, then those whose
    // temperature in the chosen unit lies in (start, end] (Int.MAX_VALUE in both turns that off;
    // no weather counts as 0). The list re-emits whenever the location settings change.
    val checkIns = combine(checkInsFlow, metricSystem) { checkInList, locationSettings ->
      checkInList
        .filter { colorFilter == QuadrantColor.NONE || it.listMoods.any { mood -> mood.moodCategory.toColor() == colorFilter } }
        .filter { temperatureStartFilter == Int.MAX_VALUE && temperatureEndFilter == Int.MAX_VALUE ||
          (it.weatherInfo?.toMetricSystem(locationSettings) ?: 0f).let { t -> t > temperatureStartFilter && t <= temperatureEndFilter } }
    }.stateInWhileSubscribed(
      viewModelScope,
      emptyList()
    )

    // The back callback is a lambda, so it resolves popBackStack only when the user taps back.
    uiState = CheckInsListUiState(
      title,
      checkIns,
      ::onCheckInClick,
      { popBackStack() }
    )

    // Logged once at construction. The date range joins the two raw arguments with " - ", and a
    // missing argument appears as "null".
    log.logEvent(
      AnalyticsEvent.ANALYSE_FILTERED_CHECK_INS_VIEWED, mapOf(
        "date_range" to "${queryStartDateFilter?.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))} - ${queryEndDateFilter?.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))}",
        "interval" to (queryTimeRange?.name ?: ""),
        "quadrant" to (queryColorFilter?.name ?: "")
      )
    )
  }

  override fun popBackStack(route: String?, inclusive: Boolean) {
    filterState.popBackStack(route, inclusive)
  }

  override val navigationEvents: StateFlow<NavigationEvent?> get() = filterState.navigationEvents

  override fun onNavigationHandled(navigationEvent: NavigationEvent) {
    filterState.onNavigationHandled(navigationEvent)
  }

  override fun navigateTo(route: String, popUpToStart: Boolean) = filterState.navigateTo(route, popUpToStart)

  /** Opens the tapped check-in's detail (the list around it can be paged there). */
  private fun onCheckInClick(checkInId: Long) {
    // Launched in viewModelScope, so the suspend handler is cancelled if the view model is cleared
    // before it finishes.
    viewModelScope.launch { OnCheckInClickSuspend(this@CheckInsListViewModel, checkInId)() }
  }
}
