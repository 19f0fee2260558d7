/*
 * Builds the reflect summary screen state for one check-in, whose id comes from the saved-state
 * key "checkInId". Repository flows for prompt items, takeaways, moods and AI settings each become
 * StateFlows that run only while subscribed. These flows, together with the bookmark, delete and
 * back callbacks, are bundled into ReflectSummaryUiState. The takeaway flow sets the isLoading
 * flag when it starts and clears it on each emission. Navigation is forwarded to a NavEventSender,
 * and repository writes are launched on the IO dispatcher.
 */
package org.lanmenia.telviren.screens.postcheckin.reflect.summary

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.util.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.remote2.CheckInAction as OpenAIAction
import app.flow.ReflectPromptModel
import repository.reflect.CheckInDao as ReflectRepository
import app.repository.ReflectTakeAway as ActionCheckIn
import app.repository.CheckInRepository
import app.repository.ReflectSummaryRepository
import app.reflect.summary.ReflectSummaryUiState
import app.share.stateInWhileSubscribed

class ReflectSummaryViewModel(
    val reflectSummaryRepository: ReflectSummaryRepository,
    val checkInRepository: CheckInRepository,
    private val log: AnalyticsLogger,
    reflectRepository: ReflectRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost {

    val aiDelegate: NavEventSender = NavEventSender()
    /**
     * A missing key yields 0L, and the flows below treat that as a special mode: moods come from
     * every check-in, and non-empty takeaways get cached.
     */
    val checkInId = savedStateHandle.get<Long>("checkInId") ?: 0L

    // Prompts and answers come in pairs: a question followed by its answer.
    private val reflections: StateFlow<List<ReflectPromptModel>> = reflectRepository
        .observeReflectItems(checkInId).map {
            // For example, five items give chunks of sizes 2, 2 and 1, so the last prompt gets an
            // empty answer.
            it.chunked(2).map {
                val question = it[0].content.text()
                val answer = it.getOrNull(1)?.content?.text().orEmpty()
                ReflectPromptModel(question, answer)
            }
        }.stateInWhileSubscribed(scope = viewModelScope, initialValue = emptyList())

    private val takeAwayList: StateFlow<List<ActionCheckIn>> = reflectSummaryRepository
        .observeTakeaways(checkInId)
        .onStart { isLoading.update { true } }
        .onEach {
            // Caching happens only when no id was passed and the list is non-empty; empty
            // emissions are never cached.
            if (checkInId == 0L && it.isNotEmpty()) {
                reflectSummaryRepository.cacheTakeaways(it)
            }
            // This runs after every emission, including empty ones, so loading ends even when
            // there are no takeaways.
            isLoading.update { false }
        }
        .stateInWhileSubscribed(scope = viewModelScope, initialValue = emptyList())

    /**
     * The map is keyed by action; if two takeaways share an action, associate keeps the bookmark
     * state of the later one.
     */
    private val bookMarkers = takeAwayList
        .map { it.associate { it.action to it.isBookmarked } }
        .stateInWhileSubscribed(scope = viewModelScope, initialValue = emptyMap())
    /**
     * With id 0 every check-in is observed, otherwise only the given one; null emissions are
     * dropped, so moods keeps its last value.
     */
    private val moods = (if (checkInId == 0L) checkInRepository.observeCheckIns()
    else checkInRepository.observeCheckIn(checkInId))
        .filterNotNull().map { it.listMoods }
        .stateInWhileSubscribed(scope = viewModelScope, initialValue = emptyList())

    /**
     * This reads as true until the settings flow first emits.
     */
    private val isItalicTextEnabled: StateFlow<Boolean> = reflectRepository.observeAiSettings()
        .map { it.isItalicTextEnabled }
        .stateInWhileSubscribed(scope = viewModelScope, initialValue = true)

    /**
     * The private bookmarkTakeAway and deleteTakeaways are reachable from the UI only through
     * these function references.
     */
    val uiState = ReflectSummaryUiState(
        reflections,
        takeAwayList,
        bookMarkers,
        moods,
        isLoading,
        isItalicTextEnabled,
        ::bookmarkTakeAway,
        ::deleteTakeaways,
        ::popBackStack
    )

    /**
     * All four NavigationHost members forward unchanged to aiDelegate.
     */
    override fun popBackStack(route: String?, inclusive: Boolean) = aiDelegate.popBackStack(route, inclusive)

    override val navigationEvents: StateFlow<NavigationEvent?> get() = aiDelegate.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) = aiDelegate.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = aiDelegate.navigateTo(route, popUpToStart)

    /**
     * Analytics is logged only when bookmarking, not when unbookmarking, and it is logged on the
     * calling thread before the write is launched.
     */
    private fun bookmarkTakeAway(action: OpenAIAction, status: Boolean) {
        if (status) {
            log.log(
                AnalyticsEvent.AI_REFLECT_TAKEAWAY_BOOKMARKED,
                mapOf("ai_action" to action.key)
            )
        }
        viewModelScope.launch(Dispatchers.IO) {
            reflectSummaryRepository.bookmarkTakeAway(checkInId, action, status)
        }
    }

    /** Deletes the check-in's takeaways (what the confirmation dialog runs). */
    inner class DeleteTakeawaysAction : () -> Unit {
        override fun invoke() = deleteTakeaways()
    }

    /**
     * This gives a second route to deleteTakeaways besides the reference in uiState, and both
     * routes launch the same delete.
     */
    val deleteTakeawaysAction = DeleteTakeawaysAction()

    private fun deleteTakeaways() {

        // The delete is not awaited, and it is cancelled if viewModelScope is cleared before it
        // finishes.
        viewModelScope.launch(Dispatchers.IO) {
            reflectSummaryRepository.deleteTakeaways(checkInId)
        }
    }
}
