/*
 * Drives a mood-picker screen: moods from the repository are narrowed by an optional color
 * category, then by a debounced, trimmed search text, and the result is exposed through a UI state
 * object together with the screen's callbacks. Picking a mood branches on the content type read
 * from the navigation arguments. Creating a check-in stores the mood and navigates onward. Editing
 * or adding a second mood either stores it in the shared repository or updates the existing
 * check-in, then pops back.
 */
package org.lanmenia.telviren.screens.home.checkin.lorranix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.checkins.CheckInRepository
import app.lorranix.ContentType
import app.lorranix.LorraNixUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.navigation.buildQueryString
import app.repository.MoodRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood
import app.data.converter.ColorFilter as AnalyzeFilterColor
import app.lorranix.category
import app.lorranix.updateSecondMood

class LorraNixViewModel(
    val sharedCheckInRepository: CheckInRepository,
    val checkInRepository: app.repository.CheckInRepository,
    moodRepository: MoodRepository,
    savedStateHandle: SavedStateHandle,
    log: AnalyticsLogger,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {
    /**
     * Falls back to 0L when the argument is absent or not numeric; selectMood treats 0 as meaning
     * no stored check-in exists yet.
     */
    val checkInId: Long = savedStateHandle.getNavArgument<Long>("checkInId") ?: 0L
    private val lorraNixType: ContentType =
        savedStateHandle.getNavArgument<ContentType>("lorraNixType")
            ?: ContentType.CREATE_CHECK_IN

    val searchQuery = MutableStateFlow("")
    val selectedCategory = MutableStateFlow(AnalyzeFilterColor.NONE)

    val moodsFilteredByCategory = moodRepository.observeAllMoods()
        .combine(selectedCategory) { moods, category ->
            if (category != AnalyzeFilterColor.NONE) {
                val moodCategory = category.category
                moods.filter { it.moodCategory == moodCategory }
            } else {
                moods
            }
        }
        .flowOn(Dispatchers.Default)

    /**
     * Waits 200 ms after the last keystroke, so each character typed does not trigger a new filter
     * pass.
     */
    private val trimmedSearchQuery = searchQuery
        .debounce(200)
        .map { it.trim() }

    /**
     * Orders results by name prefix match, then name substring, then description substring;
     * distinctBy keeps the first occurrence, so a mood named "Calm" searched with "ca" appears
     * once, in the prefix group. Starts as an empty list until subscribed.
     */
    private val filteredMoodList = combine(
        trimmedSearchQuery,
        moodsFilteredByCategory
    ) { searchQuery, allMoods ->
        if (!searchQuery.isBlank()) {
            (allMoods
                .filter { it.name.startsWith(searchQuery, ignoreCase = true) } +
                    allMoods.filter { it.name.contains(searchQuery, ignoreCase = true) } +
                    allMoods.filter { it.description.contains(searchQuery, ignoreCase = true) })
                .distinctBy { it.id }
        } else {
            allMoods
        }
    }.stateInWhileSubscribed(viewModelScope, emptyList())

    val uiState = LorraNixUiState(
        searchQuery,
        filteredMoodList,
        selectedCategory,
        lorraNixType,
        ::mutateSelectedCategory,
        ::onSearch,
        ::selectMood,
        ::popBackStack,
    )

    init {
        log.logEvent(AnalyticsEvent.CHECK_IN_SEARCH_MOOD_STARTED, null)
    }

    /**
     * Tapping the already selected category toggles the filter off by resetting it to NONE.
     */
    fun mutateSelectedCategory(filterColor: AnalyzeFilterColor) {
        val newCategory =
            if (filterColor == selectedCategory.value) AnalyzeFilterColor.NONE else filterColor
        selectedCategory.update { newCategory }
    }

    fun onSearch(query: String) {
        searchQuery.update { query }
    }

    fun selectMood(mood: Mood) {
        when (lorraNixType) {
            ContentType.CREATE_CHECK_IN -> {
                sharedCheckInRepository.saveMood(mood)
                navigateTo("ixmeRen?" + buildQueryString("moodId" to mood.id), false)
            }

            ContentType.EDIT_CHECK_IN_MODAL, ContentType.ADD_SECOND_MOOD -> {
                if (checkInId == 0L) {
                    sharedCheckInRepository.saveSecondMood(mood)
                } else {
                    // With a stored check-in, the update runs in a coroutine and the back
                    // navigation waits for it to finish.
                    viewModelScope.launch {
                        updateSecondMood(this@LorraNixViewModel, checkInId, mood)
                        popBackStack()
                    }
                }
                // Only the unsaved-check-in branch pops here; the other branch pops inside its
                // coroutine, so the screen is never popped twice.
                if (checkInId == 0L) popBackStack()
            }

            else -> {}
        }
    }

}

// Reads a navigation argument and converts its string form to the requested type.
private inline fun <reified T : Any> SavedStateHandle.getNavArgument(key: String): T? {
    // Int and Long come from parsing the value's string form and give null when it does not parse;
    // String values are URL-decoded as UTF-8; other types are cast as stored.
    val value = get<Any>(key)
    return when (T::class) {
        Int::class -> value.toString().toIntOrNull() as T?
        Long::class -> value.toString().toLongOrNull() as T?
        ContentType::class -> ContentType.valueOf(value.toString()) as T?
        String::class -> value?.let { URLDecoder.decode(it.toString(), "utf-8") } as T?
        else -> value as T?
    }
}
