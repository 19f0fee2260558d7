/*
 * Turns repository flows into the state of a swipeable quotes screen. It produces categories
 * rotated so the requested or last selected one sits at the stored position, and quotes grouped by
 * category with the requested quote first. It also exposes bookmarks and a tri-state offline flag.
 * Route arguments read from saved state choose the leading category and quote. The init block must
 * build quotesFlow and selectionState before the flows that read them, and uiState last, since it
 * captures those flows and this class's callbacks. Callbacks update selectionState, toggle
 * bookmarks, log analytics, or send routes through navEventSender, which backs every
 * NavigationHost member.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import app.quotes.nav.HandlePopUpsEffect
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.firestore.Source as DataSource
import app.education.EducationManager
import app.share.stateInWhileSubscribed
import history.ValueWithPrevious
import java.net.URLDecoder
import java.util.Collections
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.screens.toolbox.HomeTool as ToolItem
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds
import app.quotes.nav.QuoteCategoryWithIndex
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.quotes.QuotesRepository
import app.remote2.Resource
import app.home.actions.HomeActions
import app.home.actions.QuoteNavData
import tools.repository.ToolsRepository
import app.util.BaseViewModel

/**
 * The QuotesRepository and SavedStateHandle parameters are used only while init runs and are not
 * kept as fields.
 */
class QuotesViewModel(
    internal val toolsRepository: ToolsRepository,
    internal val educationManager: EducationManager,
    private val log: AnalyticsLogger,
    private val sharedQuotesRepository: HomeActions,
    quotesRepository: QuotesRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<QuotesViewModel.UiEvent>(), NavigationHost {
    /**
     * Holds the pending navigation event; popBackStack, navigationEvents, onNavigationHandled,
     * navigateTo and navigateToRoute all delegate to it.
     */
    private val navEventSender = NavEventSender()
    private val pendingNavData = MutableStateFlow<QuoteNavData?>(null)
    /**
     * Any stored value is turned into a string and URL-decoded, so "a%20b" or "a+b" becomes "a b";
     * a missing argument gives an empty string.
     */
    private val toolId: String = savedStateHandle.get<Any>("toolId")
        ?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""
    /**
     * A blank value means no category was requested, and rotatedCategories then matches the last
     * selection instead.
     */
    private val categoryId: String = savedStateHandle.get<Any>("categoryId")
        ?.let { URLDecoder.decode(it.toString(), "utf-8") } ?: ""

    private val quotesFlow: Flow<Resource<List<ToolItem.QuoteTool>>>
    private val selectionState: MutableStateFlow<QuoteCategoryWithIndex?>
    private val quotesByCategory: StateFlow<Map<QuoteCategory, List<ToolItem.QuoteTool>>>

    val uiState: QuotesUiState

    init {
        // A missing argument becomes the string "null", which toIntOrNull rejects, so the count
        // falls back to 0.
        val totalQuotes = savedStateHandle.get<Any>("totalQuotes").toString().toIntOrNull() ?: 0

        // Falls back to an empty placeholder quote while nothing is shared
        val sharedQuote = sharedQuotesRepository.tools
            .map { quote ->
                quote ?: ToolItem.QuoteTool(
                    "",
                    0,
                    "",
                    "",
                    QuoteCategory("", "", MoodCategory.LowEnergyPleasant),
                    0
                )
            }
            .stateInWhileSubscribed(viewModelScope, null)

        // Firestore's CACHE source reads only the local cache and never the server.
        quotesFlow = quotesRepository.observeQuotes(
            DataSource.CACHE
        )
        // Starts as null; it is set by mutateCategoryWithIndex, or reset to ALL at index 0 when
        // the wanted category is not in the list.
        selectionState = MutableStateFlow<QuoteCategoryWithIndex?>(null)

        val quoteTheme = ToolTheme.QUOTES
        // associateBy keeps the last quote for a repeated id; the analytics event is logged on
        // every emission while the flow is collected.
        val bookmarks: StateFlow<Map<String, ToolItem.QuoteTool>> =
            toolsRepository.getToolsByCategory(quoteTheme)
                .map { list ->
                    list
                        .filterIsInstance<ToolItem.QuoteTool>()
                        .associateBy { it.id }
                }
                .onEach { bookmarked ->
                    log.log(
                        AnalyticsEvent.TOOLS_CATEGORY_COLLECTION_VIEWED,
                        mapOf(
                            "num_saved_tools" to bookmarked.size,
                            "tool_category_name" to "Quotes"
                        )
                    )
                }
                .stateInWhileSubscribed(viewModelScope, emptyMap())

        // Fixed categories followed by the categories of the loaded quotes
        val categories = combine(
            quotesRepository.observeQuotesFlow(),
            quotesFlow
        ) { baseCategories, resource ->
            if (resource is Resource.Success) {
                // sortedByDescending treats a null sortValue as lower than any other value, so
                // categories without a mood category end up last.
                baseCategories + resource.data
                    .map { it.category }
                    .distinct()
                    .sortedByDescending { it.moodCategory?.sortValue }
            } else {
                // Loading and errors yield an empty list, which the filter in rotatedCategories
                // drops, so the screen keeps the previous rotation.
                emptyList()
            }
        }.stateInWhileSubscribed(viewModelScope, emptyList())

        // Recomputes only when the number of categories changes, so a new selection alone does not
        // re-rotate the list.
        val rotatedCategories = categories
            .distinctUntilChangedBy { it.size }
            .scan(ValueWithPrevious<List<QuoteCategory>>(emptyList(), null)) { previous, list ->
                ValueWithPrevious(list, previous.current)
            }
            .filter { it.current.isNotEmpty() }
            .map { holder ->
                val selection = selectionState.value
                val categoryList = holder.current
                val size = categoryList.size
                // The requested category, or the last selected one when none was requested
                val index = categoryList.indexOfFirst { category ->
                    if (categoryId.isBlank()) {
                        category == selection?.category
                    } else {
                        category.id == categoryId
                    }
                }
                // This reset affects only later passes; the current pass still uses the selection
                // read above.
                if (index == -1) {
                    selectionState.update { QuoteCategoryWithIndex(QuoteCategoryIds.ALL, 0) }
                }
                val selectedIndex = selection?.index ?: 0
                // Collections.rotate moves index i to (i + distance) mod size, so the match lands
                // at selectedIndex % size. For example, with size 5, a stored index of 1 and a
                // match at 3, the distance is -2 and the category moves from 3 to 1. With no
                // match, element 0 moves to that position.
                val distance = selectedIndex % size - (if (index != -1) index else 0)
                val rotated = categoryList.toMutableList()
                Collections.rotate(rotated, distance)
                rotated.toList()
            }
            .stateInWhileSubscribed(viewModelScope, emptyList())

        quotesByCategory = combine(
            quotesFlow,
            quotesRepository.localQuotesSource,
            bookmarks
        ) { resource, customQuotes, savedQuotes ->
            var sections: Map<QuoteCategory, List<ToolItem.QuoteTool>> = emptyMap()
            when (resource) {
                is Resource.Success -> {
                    // Saved quotes form the DEFAULT section; its empty variant is removed by the
                    // filterValues step below.
                    val savedSection = if (savedQuotes.isNotEmpty()) {
                        mapOf(QuoteCategoryIds.DEFAULT to savedQuotes.values.toList())
                    } else {
                        mapOf(QuoteCategoryIds.DEFAULT to emptyList())
                    }
                    if (customQuotes.isNotEmpty()) {
                        sections = mapOf(QuoteCategoryIds.CUSTOM to customQuotes)
                    }
                    // Sorted by localId descending, then by shorter text; for localIds 3, 3 and 5,
                    // the quote with 5 comes first, then the shorter of the two with 3.
                    val allQuotes = (customQuotes + resource.data).sortedWith(
                        compareByDescending<ToolItem.QuoteTool> { it.localId }
                            .thenBy { it.text.length }
                    )
                    // Map plus keeps first-insertion order (ALL, DEFAULT, CUSTOM, then repository
                    // categories), and a later key equal to an earlier one replaces its list.
                    val grouped = mapOf(QuoteCategoryIds.ALL to allQuotes) + savedSection + sections +
                        resource.data.groupBy { it.category }
                    // isLoading is only updated while this combined flow is being collected.
                    isLoading.update { false }
                    sections = grouped
                }
                is Resource.Error -> isLoading.update { false }
                Resource.Loading -> isLoading.update { true }
            }
            // On Error or Loading this is still the empty map, which makes
            // shouldDisplayOfflineScreen true after an error.
            sections
        }
            .map { sections -> sections.filterValues { it.isNotEmpty() } }
            .stateInWhileSubscribed(viewModelScope, emptyMap())

        // null while loading, otherwise whether there is nothing to show
        val shouldDisplayOfflineScreen = combine(isLoading, quotesByCategory) { loading, sections ->
            if (loading) null else sections.isEmpty()
        }
            .distinctUntilChanged()
            .stateInWhileSubscribed(viewModelScope, null)

        // Starts the requested category at the requested quote
        val rotatedQuotes = quotesByCategory
            .map { sections ->
                sections.mapValues { (category, quotes) ->
                    if (category.id == categoryId) {
                        // Only the section whose id equals categoryId is reordered, matching
                        // quotes by their id against toolId.
                        val index = quotes.indexOfFirst { it.id == toolId }
                        // This equals -index, which moves the quote with toolId to the front.
                        // With no match the list is left in order.
                        // Empty lists were filtered out upstream, so quotes.size is never zero
                        // here.
                        val distance = 0 % quotes.size - (if (index != -1) index else 0)
                        val rotated = quotes.toMutableList()
                        Collections.rotate(rotated, distance)
                        rotated.toList()
                    } else {
                        quotes
                    }
                }
            }
            .stateInWhileSubscribed(viewModelScope, emptyMap())

        // Receives flows rather than snapshots, plus method references that serve as the screen's
        // callbacks.
        uiState = QuotesUiState(
            toolId,
            sharedQuote,
            totalQuotes,
            shouldDisplayOfflineScreen,
            sharedQuotesRepository.bookmarks,
            eventFlow,
            rotatedCategories,
            rotatedQuotes,
            bookmarks,
            selectionState,
            ::onToggleBookMark,
            ::onNavToCategories,
            ::onNavToCreateQuote,
            ::onNavToEditQuote,
            ::onNavToDeleteQuote,
            ::popBackStack,
            ::onConsumeNavData,
            ::mutateCategoryWithIndex,
            ::onShareClick,
        )

        // filterNotNull skips the loading phase. Instructions are sent only once there is content
        // to show.
        // HandlePopUpsEffect records them as shown, so they come only the first time.
        shouldDisplayOfflineScreen
            .filterNotNull()
            .onEach { isOffline ->
                if (!isOffline) {
                    HandlePopUpsEffect(this@QuotesViewModel)(false)
                }
            }
            .launchIn(viewModelScope)

        // Logged once, each time a view model is created.
        log.log(
            AnalyticsEvent.TOOL_VIEWED,
            mapOf("tool_category_name" to quoteTheme.analyticsName)
        )
    }

    /**
     * The event type passed to BaseViewModel; DisplayInstructions is its only case.
     */
    sealed class UiEvent {
        data object DisplayInstructions : UiEvent()
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?>
        get() = navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navEventSender.navigateTo(route, popUpToStart)

    /**
     * Goes through HomeActions rather than navEventSender.
     */
    fun onNavBack() {
        sharedQuotesRepository.onNavBack()
    }

    fun navigateToRoute(route: String, clearBackStack: Boolean) {
        navEventSender.navigateTo(route, clearBackStack)
    }

    /**
     * Runs in viewModelScope, so it is cancelled when the view model is cleared; the returned Job
     * lets the caller wait for or cancel the toggle.
     */
    fun onToggleBookMark(tool: ToolItem): Job =
        viewModelScope.launch {
            toolsRepository.toggleBookmark(tool)
        }

    fun onNavToCategories(category: QuoteCategory) {
        // The category id is appended without URL encoding.
        navigateToRoute("quotes/category/" + category.id, false)
    }

    fun onNavToCreateQuote() {
        // Uses 0 as the local id, whereas editing passes the quote's own local id in the same
        // route.
        navigateToRoute("quotes/create/0", false)
    }

    fun onNavToEditQuote(tool: ToolItem.QuoteTool) {
        // Only quotes in the current value of quotesByCategory are accepted; that value is the
        // empty map until the flow has been collected.
        if (quotesByCategory.value.values.flatten().any { it.id == tool.id }) {
            // For example, "custom_quote_12" gives 12, while "abc" gives null and nothing is
            // navigated to.
            val localId = tool.id.removePrefix("custom_quote_").toIntOrNull()
            if (localId != null) {
                navigateToRoute("quotes/create/$localId", false)
            }
        }
    }

    fun onNavToDeleteQuote(tool: ToolItem.QuoteTool) {
        if (quotesByCategory.value.values.flatten().any { it.id == tool.id }) {
            // Uses tool.localId directly instead of parsing it from the id as editing does.
            navigateToRoute("quotes/delete/" + tool.localId, false)
        }
    }

    fun onConsumeNavData() {
        pendingNavData.value = null
    }

    fun mutateCategoryWithIndex(category: QuoteCategory, index: Int) {
        // The stored index is read by rotatedCategories only when the category count next changes.
        selectionState.value = QuoteCategoryWithIndex(category, index)
    }

    fun onShareClick(tool: ToolItem) {
        // Sharing itself is not started here; this only logs the tool's analytics parameters.
        log.log(AnalyticsEvent.TOOL_SHARED, tool.analyticsParams())
    }
}
