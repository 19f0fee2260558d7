/*
 * Backs the analyze screen. It reads the stored filter and colour from the StateHolder and builds
 * a list of selectable time windows from the check-ins and wellbeing surveys. It then filters the
 * check-ins by the chosen window and colour. That filtered flow drives every chart: the count, the
 * quadrant ring, the time-of-day summaries, the category counts and the temperature data.
 * Collectors launched in init also update the stat flows and tag bars from it. User actions reach
 * the class as handlers bundled into AnalyzeUiState. They update selection flows, write filter
 * changes back to the StateHolder, log analytics with buildAnalyticsParams and navigate through
 * one NavEventSender.
 */
package org.lanmenia.telviren.screens.home.analyze

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.app.Application
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.viewModelScope
import app.filter.StateHolder
import app.datastore.DataStoreManager
import app.share.stateInWhileSubscribed
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.data.converter.AllTimeRange
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue as AnalyzeFilter
import app.data.converter.ColorFilter as AnalyzeFilterColor
import app.data.converter.toColor
import app.data.converter.CheckInTagBarData
import app.data.converter.CustomTimeRange
import app.data.converter.HorizontalChartData
import app.data.converter.ZennoLinData
import app.data.converter.MoodCountChartData
import app.data.converter.CheckInQuadrant as MoodSelection
import app.data.converter.StackedBarInfo
import app.data.converter.CheckInTagBarData as StackedBarTaskFilter
import app.data.converter.FilterType as TimeRange
import models.VerticalChartData
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import app.zalbenor.MoodCategoryUtils
import app.navigation.buildQueryString
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import moodlist.WeatherType
import org.lanmenia.telviren.ui.mood.MoodCategory
import preferences.TimeOfDaySettings
import app.repository.CheckInRepository
import app.repository.CustomTagRepository
import wellbeingintro.OriginScreen as MultiActionLambda
import app.settings.devmode.SettingsCollectorContract
import app.util.BaseViewModel
import app.analyze.TagTappedHandler
import app.analyze.DimensionClickHandler
import app.analyze.AnalyzeErrorHandler
import app.checkins2.CheckInsListRoute
import app.share.capitalizeFirst
import app.analyze.CategoryChartData
import app.analyze.StatsUpdateJob
import app.data.converter.TimeOfDay
import app.ixmeren.IxmeRenActionHandler
import app.ixmeren.ViewModelEventHandler
import java.time.temporal.WeekFields
import app.analyze.EntryEventHandler
import app.analyze.MoodCategorySelectedHandler
import app.analyze.TemperatureChartDataBuilder
import app.data.converter.TemperatureDetail
import app.datastore.DataStoreManagerImpl
import obvavia.CheckInOption

/**
 * Every NavigationHost member delegates to navigator, and UiEffect is the one-shot event type this
 * class sends through BaseViewModel's sendEvent.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class AnalyzeViewModel(
    val application: Application,
    val logger: AnalyticsLogger,
    val wellbeingRepository: WellbeingRepository,
    val analyzeConfigurationsRepository: StateHolder,
    settingsService: SettingsCollectorContract,
    customTagRepository: CustomTagRepository,
    checkInRepo: CheckInRepository,
    dataStoreManager: DataStoreManager
) : BaseViewModel<AnalyzeViewModel.UiEffect>(), NavigationHost {

    lateinit var filterState: StateFlow<AnalyzeFilter>

    /**
     * The only navigation channel here: navigateTo, navigateToRoute and popBackStack all push into
     * it, and the host acknowledges each event through onNavigationHandled.
     */
    val navigator = NavEventSender()

    override fun popBackStack(
        route: String?,
        inclusive: Boolean
    ) {

        navigator.popBackStack(route, inclusive)
    }

    override val navigationEvents get() = navigator.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {

        navigator.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigator.navigateTo(route, popUpToStart)


    /**
     * Stored colour filter taken from the StateHolder in init. Handlers change it through
     * handleEvent and never assign it directly.
     */
    val selectedQuadrant: StateFlow<AnalyzeFilterColor>
    /**
     * Selected time window. Null means no window narrowing, so every check-in passes the range
     * test in filteredCheckIns.
     */
    val dateRange =
        MutableStateFlow<AnalyzeDate?>(null)

    /**
     * Only filter values that are AllTimeRange pass filterIsInstance, so any other filter kind
     * leaves the last such value (ALL_TIME at first) in place.
     */
    val interval: StateFlow<AllTimeRange>
    /**
     * Every check-in with its details, unfiltered. onEmotionItemClick reads it directly, and
     * filteredCheckIns narrows it.
     */
    val checkIns = checkInRepo.observeCheckInsWithDetails().stateInWhileSubscribed(
        viewModelScope, emptyList<CheckInAndDetails>()
    )
    val defaultTagState: Lazy<List<CustomTagEntity>> = lazy { whatTags.value + whoTags.value + whereTags.value }
    /**
     * A null survey list becomes empty here, so callers such as mutateFilter and onDeleteSurvey
     * can test size and isEmpty without null checks.
     */
    val wellbeingSurveys = wellbeingRepository.getAllSurveysFlow()
        .distinctUntilChanged()
        .map { surveys -> surveys.orEmpty() }
        .stateInWhileSubscribed(viewModelScope, emptyList())
    val latestSurvey = wellbeingSurveys.map { surveys -> surveys.lastOrNull() }
    /**
     * Windows the pager offers for the current filter, assigned in init from the filter, check-ins
     * and surveys.
     */
    val timeWindows: StateFlow<List<AnalyzeDate>>
    val completedSurveyIds = wellbeingSurveys.map { surveys -> surveys.map { it.id }.toSet() }
        .stateInWhileSubscribed(viewModelScope, emptySet())
    /**
     * Position of dateRange in timeWindows, with 0 when no window is selected. mutateTimeWindow,
     * openCheckInsList and the timeWindows reset all write it.
     */
    val selectedIntervalIndex = MutableStateFlow(0)

    val selectedIntervalIndexFlow = MutableStateFlow(emptyList<AnalyzeDate>())

    /**
     * A single default TimeOfDaySettings, so the time-of-day summaries always use its ranges and
     * keyFor.
     */
    val timeOfDaySettings = flowOf(TimeOfDaySettings()).stateInWhileSubscribed(
        viewModelScope, lazy { TimeOfDaySettings() }.value
    )
    val timeOfDaySummaries: StateFlow<List<HorizontalChartData>>

    val whatTags = lazy { WhatTags }
    val whoTags = lazy { WhoTags }
    val whereTags = lazy { WhereTags }

    // Default tags shown for a type when the user has no custom tags of it
    val whatTagsCache = lazy { whatTags.value }
    val whoTagsCache = lazy { whoTags.value }
    val whereTagsCache = lazy { whereTags.value }

    /**
     * Compose list holding the quadrant ring's shares. It is cleared and refilled from quadrantsOf
     * on each new filtered list.
     */
    val selectedMoods = emptyList<MoodSelection>().toMutableStateList()

    /**
     * Quadrants toggled on the ring by onToggleMoodQuadrant, kept apart from the stored colour
     * filter.
     */
    val selectedCategories = MutableStateFlow(emptySet<MoodCategory>())
    /**
     * Tapped chart items: temperature, weather, tag, emotion and calendar. Each holds at most one
     * entry, set by its tap handler.
     */
    val temperatureSelection = MutableStateFlow(emptyList<Pair<Int, MoodCategory>>())
    val weatherSelection = MutableStateFlow(emptyList<WeatherType>())
    /**
     * Tag bars per tag type, rebuilt by the tag collector in init. Each list has at most eight
     * bars.
     */
    val whatTagBars = MutableStateFlow(emptyList<CheckInTagBarData>())
    val whoTagBars = MutableStateFlow(emptyList<CheckInTagBarData>())
    val whereTagBars = MutableStateFlow(emptyList<CheckInTagBarData>())
    val tagSelection = MutableStateFlow(emptyList<String>())
    val emotionSelection = MutableStateFlow(emptyList<CheckInAndDetails>())
    val calendarSelection = MutableStateFlow(emptyList<LocalDate>())
    /**
     * Tags toggled on and off by onCheckInTagClick.
     */
    val selectedTags = MutableStateFlow(emptySet<String>())

    // The graphs StatsUpdateJob (app.analyze) recomputes from the filtered check-ins
    val moodCounts = MutableStateFlow(emptyMap<MoodCategory, Int>())
    val timesOfDay = MutableStateFlow(TimeOfDay.entries.toList())
    val timeOfDayStats = MutableStateFlow(emptyList<ZennoLinData>())
    // The days of the week, from the locale's first one
    val daysOfWeek = MutableStateFlow(List(7) { WeekFields.of(Locale.getDefault()).firstDayOfWeek.plus(it.toLong()) })
    val dayOfWeekStats = MutableStateFlow(emptyList<ZennoLinData>())
    val sleepStats = MutableStateFlow(emptyList<CategoryChartData>())
    val exerciseStats = MutableStateFlow(emptyList<CategoryChartData>())
    val stepsStats = MutableStateFlow(emptyList<CategoryChartData>())
    val weatherStats = MutableStateFlow(emptyMap<WeatherType, List<MoodSelection>>())
    // The temperature unit of the check-in settings (the default until they are read)
    val temperatureUnit = ((dataStoreManager as? DataStoreManagerImpl)?.getLocationSettings() ?: flowOf(CheckInOption.defaultOption()))
        .stateInWhileSubscribed(viewModelScope, CheckInOption.defaultOption())
    // The moods per temperature band of the filtered check-ins (TemperatureChartDataBuilder)
    val temperatureChartData: StateFlow<List<TemperatureDetail>>

    // The names the chart taps (app.ixmeren IxmeRenActionHandler / ViewModelEventHandler) give these
    val dateRanges get() = timeWindows
    val selectedRange get() = dateRange
    val selectedRangeIndex get() = selectedIntervalIndex
    val context get() = application
    val moodFilter get() = selectedQuadrant
    val timeRange get() = interval
    val analytics get() = logger
    fun analyticsProperties() = buildAnalyticsParams()
    fun openRoute(route: String, popUpToStart: Boolean) = navigateTo(route, popUpToStart)

    val uiState: AnalyzeUiState


    /**
     * The order of steps matters: each val without an initialiser must be assigned before uiState
     * reads it, and filteredCheckIns must exist before the flows built from it.
     */
    init {
        // Flow of the stored filter. Its values supply timeWindows, and interval keeps its
        // AllTimeRange values.
        val analyzeFilter = analyzeConfigurationsRepository.getTitle()
        selectedQuadrant = analyzeConfigurationsRepository.getDescription()
        interval = analyzeFilter.filterIsInstance<AllTimeRange>()
            .stateInWhileSubscribed(viewModelScope, AllTimeRange.ALL_TIME)
        // flatMapLatest drops the previous filter's combine when the filter changes, so windows
        // come only from the current filter and are recomputed whenever check-ins or surveys emit.
        timeWindows = analyzeFilter
            .flatMapLatest { filter -> combine(checkIns, wellbeingSurveys) { list, surveys -> filter.timeWindows(list, surveys) } }
            .onEach { windows ->
                // Drop a selected window that is no longer offered
                if (dateRange.value !in windows) {
                    // A null dateRange is never in the list either, so with nothing selected this
                    // branch also runs and sets the index back to 0 on every new list.
                    dateRange.value = null
                    selectedIntervalIndex.value = 0
                }
            }
            .stateInWhileSubscribed(viewModelScope, emptyList())
        // Settings flag for uiState, false until the settings service emits.
        val settingsFlag = settingsService.observeEnabled().stateInWhileSubscribed(
            viewModelScope, false
        )
        // A check-in stays when there is no window or the window contains it, and it also matches
        // the colour. With a null window and a matching colour, all check-ins pass; with a set
        // window, only those the window contains remain.
        val filteredCheckIns = combine(checkIns, dateRange, selectedQuadrant) { all, range, color ->
            all.filter { details -> (range == null || range.contains(details)) && color.matches(details) }
        }
            .onEach {
                // These clears run on every emission of the combine, before distinct, so any
                // change of check-ins, window or colour drops the temperature and weather taps.
                temperatureSelection.value = emptyList()
                weatherSelection.value = emptyList()
            }
            .map { list -> list.distinct() }
            .onEach {
                // These clears run after distinct, so emotion and calendar taps are also reset on
                // each new list.
                emotionSelection.value = emptyList()
                calendarSelection.value = emptyList()
            }
            .stateInWhileSubscribed(viewModelScope, emptyList())
        // The builder's result is cast unchecked to List<TemperatureDetail>. It is recomputed when
        // either the filtered list or the temperature unit changes, and the other arguments are
        // passed as null.
        @Suppress("UNCHECKED_CAST")
        temperatureChartData = combine(filteredCheckIns, temperatureUnit) { list, unit ->
            TemperatureChartDataBuilder(null, this).invoke(list, unit, null) as List<TemperatureDetail>
        }.stateInWhileSubscribed(viewModelScope, emptyList())
        // The onEach refreshes the quadrant ring as a side effect of this flow. The ring therefore
        // only updates while checkInCount is collected, and the count is the number of filtered
        // check-ins after distinct.
        val checkInCount = filteredCheckIns
            .onEach { list -> selectedMoods.clear(); selectedMoods.addAll(quadrantsOf(list)) }
            .mapLatest { list -> list.size }
            .stateInWhileSubscribed(viewModelScope, 0)
        // Check-ins are grouped under settings.keyFor. buildSummaries then walks settings.ranges,
        // so the output keeps the order of the ranges and ignores any key that no range has.
        timeOfDaySummaries = combine(filteredCheckIns, timeOfDaySettings) { list, settings ->
            buildSummaries(settings.ranges, LinkedHashMap(list.groupBy { settings.keyFor(it) }))
        }.stateInWhileSubscribed(viewModelScope, emptyList())
        // Counts moods by category over the filtered list. The isAllTime flag is true only while
        // interval is ALL_TIME, and the flow starts as null until the first emission.
        val zennoLin = combine(interval.map { it == AllTimeRange.ALL_TIME }, filteredCheckIns) { isAllTime, list ->
            groupMoodsByCategory(list) { moods, counts -> MoodCountChartData(moods, counts, isAllTime) }
        }.stateInWhileSubscribed(viewModelScope, null)

        // Arguments are positional and must stay in the order of AnalyzeUiState's constructor.
        // Handlers are passed as function references or as handler objects holding this ViewModel.
        uiState = AnalyzeUiState(
            eventFlow,
            dateRange,
            checkInCount,
            selectedMoods,
            selectedIntervalIndexFlow,
            filteredCheckIns,
            settingsFlag,
            wellbeingSurveys.map { s -> s.associateBy { it.surveyDate.toLocalDate() } }.stateInWhileSubscribed(viewModelScope, emptyMap()),
            timeOfDayStats,
            dayOfWeekStats,
            selectedCategories,
            whatTagBars,
            whoTagBars,
            whereTagBars,
            sleepStats,
            exerciseStats,
            stepsStats,
            analyzeFilter,
            selectedQuadrant,
            timeWindows,
            selectedIntervalIndex,
            zennoLin,
            weatherStats,
            temperatureChartData,
            ::onTemperatureChartTapped,
            ::mutateTimeWindow,
            TagTappedHandler(this),
            ::onToggleMoodQuadrant,
            ::onAllCheckinsClick,
            ::onEmotionItemClick,
            IxmeRenActionHandler(3, this),
            ViewModelEventHandler(2, this),
            ::mutateFilter,
            ::mutateFilterByColor,
            ::onCalendarClick,
            ::onHeaderTapped,
            ::onWeatherChartTapped,
            DimensionClickHandler(this),
            ::onDeleteSurvey,
            ::onNavWellbeingSurvey,
            AnalyzeErrorHandler(this)
        )
        // Logged once per ViewModel instance, as init runs once.
        logger.logEvent(AnalyticsEvent.ANALYSE_VIEWED, null)
        // Recompute the time-of-day, day-of-week, sleep, exercise and steps graphs
        filteredCheckIns.onEach { StatsUpdateJob(this).update(it) }.launchIn(viewModelScope)

        // Rebuild the what/who/where tag bars whenever check-ins or tags change
        combine(filteredCheckIns, customTagRepository.observeTags()) { list, tags ->
            val pairs = list.flatMap { details -> tagMoodPairs(details.selectedTags, details) }
            // Each tag type gets a fresh map from tagsForType, and it replaces that type's bar
            // flow as a whole.
            for ((type, bars) in listOf(
                TagTypeEnum.WHAT to whatTagBars,
                TagTypeEnum.WHO to whoTagBars,
                TagTypeEnum.WHERE to whereTagBars
            )) {
                // Keys are the type's custom tag names, or its default tags when it has no custom
                // ones. Each starts with an empty list.
                val tagMap = tagsForType(tags, type)
                // Only names already in the map collect moods, so tags of other types and null
                // moods are skipped. For example, tag "a" on two check-ins whose moods are x and y
                // gives a → [x, y].
                for ((name, mood) in pairs) {
                    val moods = tagMap[name]
                    if (moods != null && mood != null) {
                        tagMap[name] = moods + mood
                    }
                }
                // sortedByDescending is stable, so bars of equal length stay alphabetical after
                // the first sort. Only the eight longest bars are kept, and the length is counted
                // after toChartSeries' cap.
                bars.value = toChartSeries(tagMap).sortedBy { it.tagName }.sortedByDescending { it.stackedData.size }.take(8)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * One-shot effects for the screen. The only one is an error message whose text may be null.
     */
    sealed class UiEffect {
        data class ShowErrorMessage(val error: String?) : UiEffect()
    }

    companion object {

        // Caps every tag's bar at the longest list, kept between 1 and 20 moods
        @JvmStatic
        fun toChartSeries(map: SnapshotStateMap<String, List<Mood>>): List<CheckInTagBarData> = if (map.isEmpty()) {
            // An empty map gives no bars, and it also avoids maxOf throwing on an empty
            // collection.
            emptyList()
        } else {
            val conf = map.entries
            // The longest list's size, clamped to 1..20. Since no list is longer than the longest,
            // only lists over 20 are cut: sizes 3 and 25 give a cap of 20, leaving 3 and 20.
            val maxOf = conf.map { it.value }.maxOf { it.size }.coerceAtLeast(1).coerceAtMost(20)
            conf.map {
                // Truncation keeps the first moods in insertion order, and sorting happens only
                // after the cut.
                val take = it.value.subList(0, it.value.size.coerceAtMost(maxOf))
                val comparator = compareBy<Mood> { mood -> mood.moodCategory.sortValue }
                // Moods are ordered by ascending sortValue. Each one becomes a segment of value 1
                // in its category's accent colour.
                val listIt = take.sortedWith(comparator).mapTo(ArrayList()) { mood -> StackedBarInfo(MoodCategoryUtils.accentColor(mood.moodCategory).value.toLong(), 1) }
                CheckInTagBarData(it.key, listIt)
            }
        }

        /**
         * Builds one bar per time range in the order of list. A range with no check-ins in map
         * gets a check-in count of 0, a mood count of 0 and no segments.
         */
        @JvmStatic
        fun buildSummaries(
            list: List<TimeRange>,
            map: LinkedHashMap<String, List<CheckInAndDetails>>
        ): ArrayList<HorizontalChartData> {
            return list.mapTo(ArrayList()) { entry ->
                val checkIns = map[entry.key] ?: emptyList()
                // A check-in can carry several moods, so the mood count can be larger than
                // checkIns.size.
                val checkInMoods = checkIns.map { it.listMoods }.flatten()
                // groupBy keeps the order in which categories first appear, so segments follow the
                // first mood seen of each category.
                val moodGroups = checkInMoods.groupBy { it.moodCategory }
                HorizontalChartData(
                    entry,
                    checkIns.size,
                    checkInMoods.size,
                    moodGroups.mapTo(ArrayList()) {
                        StackedBarInfo(
                            MoodCategoryUtils.accentColor(it.key).value.toLong(),
                            it.value.size
                        )
                    }
                )
            }
        }

        /**
         * Counts moods per category and hands the flat mood list and the counts to p. A null list
         * gives empty inputs. Counts are ordered by descending sortValue, so moods in categories
         * A, A, B give A → 2 and B → 1, ordered by category rank rather than by count.
         */
        @JvmStatic
        fun groupMoodsByCategory(
            checkIns: List<CheckInAndDetails>?,
            p: (List<Mood>, List<Map.Entry<MoodCategory, Int>>) -> ZennoLinData
        ): ZennoLinData {

            val flatMap = checkIns?.map { it.listMoods }?.flatten() ?: emptyList()
            val sortedDescBy = flatMap.groupingBy { it.moodCategory }.eachCount()
                .entries.sortedByDescending { it.key.sortValue }
            return p.invoke(flatMap, sortedDescBy)

        }
    }

    // Pairs every tag with the check-in's mood and, if present, its second mood
    fun tagMoodPairs(tags: List<CustomTagEntity>, details: CheckInAndDetails): List<Pair<String, Mood?>> {
        // With tags t1 and t2 and a second mood, the result is t1/mood, t2/mood, t1/second,
        // t2/second. Without a second mood, only the first two are returned.
        val firstPairs = tags.map { it.name to details.mood }
        val secondPairs = if (details.secondMood != null) {
            tags.map { it.name to details.secondMood }
        } else {
            emptyList()
        }
        return listOf(firstPairs, secondPairs).flatten()
    }

    /**
     * Custom tags of the type replace its default tags entirely, never mixing with them. Duplicate
     * names collapse into one key because the names become map keys.
     */
    fun tagsForType(
        list: List<CustomTagEntity>,
        tte: TagTypeEnum
    ): SnapshotStateMap<String, List<Mood>> {

        val cache = when (tte) {
            TagTypeEnum.WHAT -> whatTagsCache.value
            TagTypeEnum.WHO -> whoTagsCache.value
            TagTypeEnum.WHERE -> whereTagsCache.value
        }

        val custom = list.filter { it.type == tte }
        val source = if (custom.isNotEmpty()) custom else cache

        // A snapshot map, so it matches toChartSeries' parameter type.
        val tagMap = SnapshotStateMap<String, List<Mood>>()
        tagMap.putAll(source.map { it.name to emptyList<Mood>() }.toMap())
        return tagMap
    }

    /**
     * The filter is stored first in every case. Only AllTimeRange filters are logged, and a
     * CustomTimeRange with no surveys opens the wellbeing survey screen, keeping the stored
     * filter.
     */
    fun mutateFilter(filter: AnalyzeFilter) {
        analyzeConfigurationsRepository.setListener(filter)
        if (filter is AllTimeRange) {
            logger.logEvent(
                AnalyticsEvent.ANALYSE_DATES_CHANGED,
                buildAnalyticsParams()
            )
        } else if (filter is CustomTimeRange && wellbeingSurveys.value.isEmpty()) {
            // The query marks the analyze screen as origin; the same route is used by
            // onNavWellbeingSurvey.
            navigateToRoute(
                "research/wellbeing?" + buildQueryString(
                    "originScreen" to MultiActionLambda.ANALYZE
                ),
                false
            )
        }
    }

    /**
     * Null clears the window and sets index 0; otherwise the index is the date's position in the
     * current timeWindows.
     */
    fun mutateTimeWindow(date: AnalyzeDate?) {
        dateRange.update { date }
        val index = if (date != null) timeWindows.value.indexOf(date) else 0
        selectedIntervalIndex.update { index }
        // Logged after both updates, so buildAnalyticsParams reports the new window.
        logger.logEvent(
            AnalyticsEvent.ANALYSE_INTERVAL_CHANGED,
            buildAnalyticsParams()
        )
    }

    /**
     * Records the tapped band index and quadrant before the handler opens their check-ins.
     */
    fun onTemperatureChartTapped(index: Int, category: MoodCategory) {
        temperatureSelection.value = listOf(index to category)
        // Opens the check-ins of that temperature band and quadrant
        MoodCategorySelectedHandler(this)(index, category)
    }

    fun onWeatherChartTapped(weather: WeatherType) {
        weatherSelection.value = listOf(weather)
        // Opens the check-ins with that weather
        EntryEventHandler(this)(weather)
    }

    /**
     * Toggles the tag: it is removed if present, otherwise added.
     */
    fun onCheckInTagClick(tag: String) {
        selectedTags.update { tags -> if (tag in tags) tags - tag else tags + tag }
    }

    /** The window's moods per quadrant, as shares of all its moods (the analyze pager's ring). */
    private fun quadrantsOf(list: List<CheckInAndDetails>): List<MoodSelection> {
        // Moods of all check-ins in the window, counted separately when one check-in has several.
        val moods = list.flatMap { it.listMoods }
        // Categories go in descending sortValue. Each share is its mood count times 100 over all
        // moods, so 3 of 4 gives 75f. An empty list divides by 1 and gives 0f for every category.
        return MoodCategory.entries.sortedByDescending { it.sortValue }
            .map { c -> MoodSelection(c, moods.count { it.moodCategory == c } * 100f / moods.size.coerceAtLeast(1), true) }
    }

    /**
     * Runs in viewModelScope and returns its Job. The ring toggle always flips selectedCategories,
     * whatever happens to the stored colour.
     */
    fun onToggleMoodQuadrant(category: MoodCategory): Job = viewModelScope.launch {
        selectedCategories.update { categories ->
            if (category in categories) categories - category else categories + category
        }
        // The quadrant's colour becomes the stored filter: the chosen one again clears it, one left
        // out by another colour keeps that colour; logged with source "Rings"
        // (app/analyze/AnalyzeToggleMoodQuadrant).
        val current = selectedQuadrant.value
        val color = category.toColor()
        analyzeConfigurationsRepository.handleEvent(when (current) { AnalyzeFilterColor.NONE -> color; color -> AnalyzeFilterColor.NONE; else -> current })
        logger.logEvent(AnalyticsEvent.ANALYSE_MOOD_FILTERED, buildAnalyticsParams() + ("source" to "Rings"))
    }

    /**
     * Remembers the tag, logs the tap and opens the check-ins list titled with the tag.
     */
    fun onAllCheckinsClick(tag: String) {
        tagSelection.value = listOf(tag)
        logger.logEvent(AnalyticsEvent.ANALYSE_ALL_TIME_TAPPED, buildAnalyticsParams())
        openCheckInsList(tag)
    }

    /**
     * Matches against every check-in, not only the filtered ones. The list title is the mood name
     * passed through capitalizeFirst, and the mood's id narrows the list.
     */
    fun onEmotionItemClick(mood: Mood) {
        emotionSelection.value = checkIns.value.filter { mood in it.listMoods }
        logger.logEvent(AnalyticsEvent.ANALYSE_OFTEN_EMOTION_TAPPED, buildAnalyticsParams() + ("mood_name" to mood.name))
        openCheckInsList(mood.name.capitalizeFirst(), moodId = mood.id)
    }

    /**
     * A bar of the vertical chart selects that bar's window, like a pager swipe.
     */
    fun onVerticalBarClick(data: VerticalChartData) {
        mutateTimeWindow(data.date)
    }

    // A time-of-day bar opens the check-ins made in that part of the day
    fun onVerticalBarClick(data: HorizontalChartData) {
        logger.logEvent(AnalyticsEvent.ANALYSE_TIME_OF_DAY_TAPPED, buildAnalyticsParams() + ("time_of_day" to data.filterType.key))
        // Underscores in the key become spaces before capitalizeFirst, so x_y is titled from "x
        // y". The range also passes its hours to the list route.
        openCheckInsList(data.filterType.key.replace('_', ' ').capitalizeFirst(), timeOfDay = data.filterType)
    }

    /**
     * Only records the tapped tag, with no logging or navigation.
     */
    fun onHorizontalBarClick(filter: StackedBarTaskFilter) {
        tagSelection.value = listOf(filter.tagName)
    }

    /**
     * Sets the colour directly, unlike the ring toggle, which can clear or keep it, and logs the
     * source as "Header".
     */
    fun mutateFilterByColor(color: AnalyzeFilterColor) {
        analyzeConfigurationsRepository.handleEvent(color)
        logger.logEvent(AnalyticsEvent.ANALYSE_MOOD_FILTERED, buildAnalyticsParams() + ("source" to "Header"))
    }

    /**
     * The title is the locale's month abbreviation followed by the day number, and the list is
     * narrowed to that single day.
     */
    fun onCalendarClick(date: LocalDate) {
        calendarSelection.value = listOf(date)
        logger.logEvent(AnalyticsEvent.ANALYSE_DAY_TAPPED, buildAnalyticsParams() + ("date" to date.toString()))
        openCheckInsList(date.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault())), day = date)
    }

    /**
     * The default clears the window through mutateTimeWindow, which also logs the change; false
     * does nothing.
     */
    fun onHeaderTapped(toAllTime: Boolean = true) {
        if (toAllTime) {
            mutateTimeWindow(null)
        }
    }

    /**
     * The route carries the dimension and the window's start as an epoch day. With no window
     * selected, today's epoch day is used.
     */
    fun onNavWellbeingDimensionDetail(dimension: WellbeingDimension) {
        navigateToRoute("analyzeRoute/wellbeing/dimension/$dimension/${(dateRange.value?.startDate ?: LocalDate.now()).toEpochDay()}", false)
    }

    fun onDeleteSurvey(id: Long) {
        // Read before deleting: with the only survey gone, the range goes back to all time
        // (app/analyze/OnDeleteSurveyJob).
        val wasLastSurvey = wellbeingSurveys.value.size == 1
        // invokeOnCompletion's cause is null only when the delete finishes normally, so a
        // cancelled or failed delete never resets the filter.
        viewModelScope.launch { wellbeingRepository.deleteSurveyById(id) }
            .invokeOnCompletion { cause -> if (cause == null && wasLastSurvey) analyzeConfigurationsRepository.setListener(AllTimeRange.ALL_TIME) }
    }

    fun onNavWellbeingSurvey() {
        navigateToRoute(
            "research/wellbeing?" + buildQueryString(
                "originScreen" to MultiActionLambda.ANALYZE
            ),
            false
        )
    }

    /**
     * The exception's message may be null and is passed on as is.
     */
    fun onReportPDFError(e: Exception) {
        sendEvent(UiEffect.ShowErrorMessage(e.message))
    }

    /**
     * date_range is "MMM d - MMM d" for the selected window or "All Time" without one. The local
     * dateRange shadows the property, which is read once into range first.
     */
    fun buildAnalyticsParams(): Map<String, String> {
        val range = dateRange.value
        val dateRange = range?.let {
            val sf = it.startDate.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))
            val ef = it.endDate.format(DateTimeFormatter.ofPattern("MMM d", Locale.getDefault()))
            "$sf - $ef"
        } ?: "All Time"
        return mapOf(
            "date_range" to dateRange,
            "interval" to interval.value.name,
            "quadrant" to selectedQuadrant.value.name
        )
    }

    /**
     * Opens the check-ins list of the selected window and quadrant, narrowed to a mood, a part of
     * the day or one day. The window's index is kept so the pager shows it again on return.
     */
    fun openCheckInsList(title: String, moodId: String? = null, timeOfDay: TimeRange? = null, day: LocalDate? = null) {
        // Falls back to 0 when no window is selected.
        selectedIntervalIndex.value = dateRange.value?.let { timeWindows.value.indexOf(it) } ?: 0
        // A day sets both query dates to itself. Otherwise the window's bounds are used, and with
        // neither both dates are null. Hours format as start "%02d:00:00" and end one hour before
        // endHour: 6 and 12 give 06:00:00 to 11:59:59, and endHour 0 wraps through floorMod to
        // 23:59:59.
        navigateTo(CheckInsListRoute.buildRoute(
            queryStartDate = (day ?: dateRange.value?.startDate)?.toString(),
            queryEndDate = (day ?: dateRange.value?.endDate)?.toString(),
            title = title,
            moodId = moodId,
            timeOfDayStart = timeOfDay?.let { "%02d:00:00".format(Locale.ROOT, it.startHour) },
            timeOfDayEnd = timeOfDay?.let { "%02d:59:59".format(Locale.ROOT, Math.floorMod(it.endHour - 1, 24)) },
            queryColor = selectedQuadrant.value,
            queryInterval = interval.value,
        ), false)
    }

    /**
     * The replace flag is passed on as navigator's popUpToStart argument.
     */
    fun navigateToRoute(route: String, replace: Boolean) {
        navigator.navigateTo(route, replace)
    }
}
