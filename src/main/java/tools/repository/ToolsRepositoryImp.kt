/*
 * Builds the tool lists shown for each theme and for all themes, keeps the bookmark table, and
 * ranks tool suggestions for a check-in's moods. Each theme's list comes from a loader in
 * populateCallbacks, which loadTools runs and keeps in themeToolCache. Quotes come instead from a
 * live quotes flow. getAllThemeTools and getAllTools build on loadTools, and
 * preLoadToolSuggestionsByCheckIn joins suggestions read from a raw JSON resource with those
 * tools, putting the result into toolsState. Bookmark methods read and write the bookmark DAO and
 * log analytics events.
 */
package tools.repository

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.di2.InjectedApplication
import app.data.dao.CustomBookmarkToolDao
import app.breathe2.BreatheDataSource
import tools.catalog.ToolCatalog
import app.presets.ToolCategorySource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import app.data.converter.JourneyItem as JourneyChapter
import app.data.converter.Strategy
import app.data.converter.SuggestionType
import com.google.firebase.firestore.Source as FetchPolicy
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomBookmarkToolEntity
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.data.models.ToolSuggestion
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.quotes.QuotesRepository
import app.repository.JourneyRepository
import app.repository.MoodRepository
import app.repository.PreferenceSource
import app.screens.toolbox.HomeTool

class ToolsRepositoryImp @Inject constructor(
    private val context: InjectedApplication,
    private val journeyDataSource: JourneyRepository,
    private val bookmarkSource: PreferenceSource,
    private val dataStore: ToolCategorySource,
    val cacheProvider: QuotesRepository,
    private val remoteDataSource: BreatheDataSource,
    private val toolCatalog: ToolCatalog,
    val bookmarkDao: CustomBookmarkToolDao, private val moodRepository : MoodRepository, val moshi : Moshi, private val analytics: AnalyticsLogger,
) : ToolsRepository {

    /**
     * Filled once by loadToolSuggestions. Emptiness stands for "not loaded yet", so a resource
     * that parses to an empty map is read again on every call.
     */
    private var toolSuggestionsCache: Map<String, List<ToolSuggestion>> = emptyMap()

    /** Nothing is sold here, so this never turns true. */
    private val isPremium = MutableStateFlow(false)

    /**
     * The same flow instance is returned on every call.
     */
    override fun getIsPremium() = isPremium

    /** Every tool of the themes and the quotes. */
    override fun getAnalytics(): Flow<List<HomeTool>> = getAllTools()

    /**
     * It only toggles when a bookmark exists, so a missing bookmark is never created here.
     * toggleBookmark then logs TOOL_UNSAVED and writes isFavorite = false.
     */
    override suspend fun removeBookmark(tool: HomeTool) {
        if (bookmarkDao.isBookmarked(tool.id, tool.theme)) {
            toggleBookmark(tool)
        }
    }
    /**
     * Filled by loadTools and kept for the life of this repository instance. Apart from QUOTES, an
     * entry is never refreshed once it is set.
     */
    private val themeToolCache = mutableMapOf<ToolTheme, List<HomeTool>>()
    /**
     * A theme without an entry here gets an empty list from loadTools. QUOTES is the only loader
     * with forceUpdate set. getToolsFlow serves QUOTES from toolListFlow, so this loader runs only
     * when loadTools(QUOTES) is called directly.
     */
    private val populateCallbacks: Map<ToolTheme, PopulateToolsCallback> = mapOf(
        ToolTheme.BEST_SELF to PopulateToolsCallback(::getQuaraViaTools),
        ToolTheme.BREATHE to PopulateToolsCallback(::getBreatheTools),
        // quotes are reloaded every time they are requested
        ToolTheme.QUOTES to PopulateToolsCallback({ ToolMapBuilder(this).build() }, true),
        ToolTheme.MOVE to PopulateToolsCallback(::getMoveTools),
        ToolTheme.LEARN to PopulateToolsCallback(::getLearnTools),
        ToolTheme.MINDFULNESS to PopulateToolsCallback(::getMindfulnessTools),
        ToolTheme.RETHINK to PopulateToolsCallback(::getRethinkTools),
        ToolTheme.CONNECTIONS to PopulateToolsCallback(::getConnectionsTools),
        ToolTheme.CREATIVITY to PopulateToolsCallback(::getCreativityTools),
    )
    /**
     * The count value is ignored, but any change to it re-emits the current cached quotes. Nothing
     * is emitted until both sources have emitted once, and null quote data becomes an empty list.
     */
    private val toolListFlow: Flow<List<HomeTool>> = combine(
        cacheProvider.observeQuotesCount(),
        cacheProvider.observeQuotes(FetchPolicy.CACHE),
    ) { _, quotes ->
        quotes.data.orEmpty()
    }
    /**
     * Holds pairs of a suggested tool and the mood that led to it. preLoadToolSuggestionsByCheckIn
     * replaces the whole list, and getResources hands out this mutable flow.
     */
    private val toolsState = MutableStateFlow<List<Pair<HomeTool, Mood>>>(emptyList())

    override fun getToolsByCategory(theme: ToolTheme) : FavoriteToolsByThemeFlow {
        return FavoriteToolsByThemeFlow(bookmarkDao.observeByTheme(theme), this, theme)
    }
    /**
     * A tool is kept only when some bookmark row matches both its id and its theme. The result
     * follows the order of the tool list, not the order of the bookmarks.
     */
    override fun getPreferences(): Flow<List<HomeTool>> {
        return combine(bookmarkDao.observeAll(), getAllTools()) { bookmarks, tools ->
            tools.filter { tool -> bookmarks.any { it.toolId == tool.id && it.theme == tool.theme } }
        }
    }

    /**
     * Each mood of the check-in gets its own ranked suggestions, and each suggestion is paired
     * with that mood.
     */
    override suspend fun preLoadToolSuggestionsByCheckIn(checkIn : CheckInAndDetails){

        //map suggestions with moods
        val suggestions = checkIn.listMoods
            .map { getToolSuggestionsByMood(it.name).map { s -> s to it } }
            .flatten()
        //group all tools by their content id
        val bookmarkSuggestions = getAllThemeTools()
            .groupBy{it.jsonId}
        // Each suggestion resolves by videoId, or by id when videoId is null, against the tools'
        // jsonId. Suggestions with no matching tool drop out. If moods A and B both lead to tool
        // T, both (T, A) and (T, B) are kept; distinct only removes identical pairs.
        val done = suggestions
            .map{s -> bookmarkSuggestions[s.first.videoId ?: s.first.id].orEmpty().map { t -> t to s.second } }
            .flatten()
            .distinct()
        toolsState.update {
            done
        }
    }

    /**
     * An existing bookmark returns early, so no analytics event is logged in that case.
     */
    override suspend fun bookmarkTool(tool: HomeTool) {
        val db = bookmarkDao.isBookmarked(tool.id, tool.theme)
        if (db) {
            return
        }
        //add the item to the database
        val entity =
            CustomBookmarkToolEntity(toolId = tool.id, theme = tool.theme, isFavorite = true)
        val id = bookmarkDao.insert(entity)
        // An insert result of -1 is treated as a row that already exists, and that row is
        // overwritten with isFavorite = true.
        if (id == -1L) {
            //item already exists
            bookmarkDao.update(entity)
        }
        // The event is logged after either the insert or the update.
        analytics.log(AnalyticsEvent.TOOL_SAVED, tool.analyticsParams())
    }

    override fun getToolNamed(id: String, theme: ToolTheme): ToolDetailFlow {
        return ToolDetailFlow(getToolsFlow(theme), id)
    }

    /**
     * The bookmark state is read once and the new state is its inverse. For example, an
     * unbookmarked tool logs TOOL_SAVED and is written with isFavorite = true. The event is logged
     * before the write.
     */
    override suspend fun toggleBookmark(tool: HomeTool) {
        val isBookmarked = bookmarkDao.isBookmarked(tool.id, tool.theme)
        if (isBookmarked) {
            analytics.log(AnalyticsEvent.TOOL_UNSAVED, tool.analyticsParams())
        } else {
            analytics.log(AnalyticsEvent.TOOL_SAVED, tool.analyticsParams())
        }
        val entity =
            CustomBookmarkToolEntity(toolId = tool.id, theme = tool.theme, isFavorite = !isBookmarked)
        if (bookmarkDao.insert(entity) == -1L) {
            //item already exists
            bookmarkDao.update(entity)
        }
    }

    /**
     * Only the first emission of the toggle flow is used. The result follows the order of
     * strategyIds, ids with no matching strategy are dropped, and a repeated id yields a repeated
     * tool.
     */
    suspend fun getAllowedStrategies(strategyIds: List<String>, theme: ToolTheme): List<HomeTool.VideoTool> {
        return bookmarkSource.getToggleFlow(false)
            .mapLatest { strategies ->
                val strategiesById = strategies.associateBy { it.id }
                strategyIds.mapNotNull { strategyId ->
                    strategiesById[strategyId]?.let { strategy ->
                        val urlTitle = Regex("[/ ]").replace(strategy.title, "_")
                        val url = "https://moodtools.example/strategies/" + strategy.id + "/" + urlTitle
                        HomeTool.VideoTool(
                            id = strategy.id,
                            title = strategy.title,
                            description = strategy.description,
                            thumbnail = strategy.smallImageUrl ?: "",
                            guideName = strategy.guide.name,
                            guideBio = strategy.guide.bio,
                            guidePicture = Strategy.guideImageUrl(strategy),
                            shareLink = url,
                            videoUrl = strategy.videoUrl,
                            shortDescription = strategy.shortDescription,
                            toolTheme = theme,
                        )
                    }
                }
            }
            .first()
    }


    /**
     * Returns null when no item has the id, or when the ordinal is not one of the three handled
     * below.
     */
    override fun getDefaultTool(id: String, theme: ToolTheme): HomeTool? {
        // only themes backed by a static tool list can be searched, matched by ToolTheme ordinal
        val list = when(theme.ordinal){
            0 -> toolCatalog.getTools()
            4 -> remoteDataSource.hapticPatterns
            9 -> dataStore.getCategories()
            else -> emptyList()
        }
        return list.find{it.id == id}
    }

   /**
    * For other themes the flow is cold and emits once for each collection. After the first load
    * the cached list is reused, while the quotes flow keeps emitting as quotes change.
    */
   override fun getToolsFlow(theme: ToolTheme): Flow<List<HomeTool>> {
       return when (theme) {
           ToolTheme.QUOTES -> toolListFlow
           else -> flow { emit(loadTools(theme)) }
       }
    }

    override fun isBookmarked(toolItem: HomeTool): Flow<Boolean> {
        return bookmarkDao.observeIsBookmarked(toolItem.id, toolItem.theme)
    }

    /**
     * These three themes have no entry in populateCallbacks, so loadTools returns empty lists for
     * them.
     */
    override fun getToolDao(): FavoriteQuaraViaToolsFlow {
        val themes = listOf(ToolTheme.BEST_SELFIE, ToolTheme.BEST_MOMENT, ToolTheme.BURN_NEGATIVE)
        return FavoriteQuaraViaToolsFlow(bookmarkDao.observeByThemes(themes), this)
    }

    /**
     * Each emission of getAllTools has the LEARN list appended, and that list is cached after its
     * first load.
     */
    override fun getToolEntity(id: String): ToolDetailByIdFlow {
        // The Learn chapters (not among getAllTools) have their landing page too: their tools are looked up as well.
        return ToolDetailByIdFlow(getAllTools().map { it + loadTools(ToolTheme.LEARN) }, id)
    }

    override fun getResources(): MutableStateFlow<List<Pair<HomeTool, Mood>>> {
        return toolsState
    }

    /**
     * An unknown mood name returns early, before the suggestions resource is read.
     */
    override suspend fun getToolSuggestionsByMood(moodName: String): List<ToolSuggestion> {
        val matchingMood = moodRepository.getMoodsByName()[moodName] ?: return emptyList()
        val response = loadToolSuggestions()[moodName].orEmpty()
        val groupSuggestions = response.groupBy { it.suggestionType  }
        // The mood category sets the order of suggestion types. Suggestion types not in this list
        // are dropped.
        val toolPosition = when(matchingMood.moodCategory) {
            MoodCategory.red -> listOf(SuggestionType.BREATHING, SuggestionType.VIDEO_MOVEMENT, SuggestionType.INTERACTIVE, SuggestionType.VIDEO_DEFAULT)
            MoodCategory.blue -> listOf(SuggestionType.VIDEO_MOVEMENT, SuggestionType.BREATHING, SuggestionType.INTERACTIVE, SuggestionType.VIDEO_DEFAULT)
            else -> listOf(SuggestionType.INTERACTIVE, SuggestionType.VIDEO_DEFAULT, SuggestionType.BREATHING, SuggestionType.VIDEO_MOVEMENT)
        }
        // For a red mood with suggestions [INTERACTIVE x, BREATHING y], the result is [y, x].
        // Within one type, the order from the resource is kept.
        return toolPosition.mapNotNull { toolName ->
            groupSuggestions[toolName]
        }.flatten()
    }

    /**
     * Each new quotes emission rebuilds the list, with theme tools first and quotes last.
     * mapLatest cancels a build that is still running when newer quotes arrive.
     */
    fun getAllTools(): Flow<List<HomeTool>> {
        return toolListFlow.mapLatest { quotes -> getAllThemeTools() + quotes }
    }

    suspend fun loadTools(theme: ToolTheme): List<HomeTool> {
        val callback = populateCallbacks[theme]
        // cached lists are reused unless the theme asks for a forced update
        if (!themeToolCache.containsKey(theme) || callback?.forceUpdate == true) {
            // A theme with no callback is cached as an empty list. If the callback throws, the
            // cache stays unset, so the next call tries again.
            themeToolCache[theme] = populateCallbacks[theme]?.callback?.invoke() ?: emptyList()
        }
        return themeToolCache.getOrDefault(theme, emptyList())
    }

    suspend fun loadToolSuggestions(): Map<String, List<ToolSuggestion>> {
        if (toolSuggestionsCache.isNotEmpty()) {
            return toolSuggestionsCache
        }
        // The parameterized type is built explicitly so that Moshi can read the generic map of
        // lists.
        val listType = Types.newParameterizedType(List::class.java, ToolSuggestion::class.java)
        val mapType = Types.newParameterizedType(Map::class.java, String::class.java, listType)
        // nullSafe lets a JSON null parse to null, which is later stored as an empty map.
        val adapter = moshi.adapter<Map<String, List<ToolSuggestion>>>(mapType).nullSafe()
        // The raw resource is read and parsed on the IO dispatcher.
        val response = withContext(Dispatchers.IO) {
            context.resources.openRawResource(R.raw.tool_suggestions).bufferedReader().use {
                adapter.fromJson(it.readText())
            }
        }
        toolSuggestionsCache = response ?: emptyMap()
        return toolSuggestionsCache
    }

    /**
     * The themes load one after another in this order. QUOTES and LEARN are not included.
     */
    suspend fun getAllThemeTools(): List<HomeTool> {
        return listOf(
            loadTools(ToolTheme.BREATHE),
            loadTools(ToolTheme.MOVE),
            loadTools(ToolTheme.MINDFULNESS),
            loadTools(ToolTheme.RETHINK),
            loadTools(ToolTheme.CONNECTIONS),
            loadTools(ToolTheme.CREATIVITY),
            loadTools(ToolTheme.BEST_SELF),
        ).flatten()
    }

    /**
     * Every journey except the EMOTIONS_101 chapter becomes a LearnTool.
     */
    private suspend fun getLearnTools(): List<HomeTool> {
        return journeyDataSource.getAllJourneys()
            .filter { it.metadata != JourneyChapter.EMOTIONS_101 }
            .map { step ->
                val urlTitle = context.getString(step.metadata.titleRes).replace(" ", "_")
                val headline = context.getString(step.metadata.headlineRes)
                val caption = context.getString(step.metadata.captionRes)
                // The step is zero-padded to two digits, so step 3 gives "03".
                val chapterLabel = context.getString(2131821307, "%02d".format(step.step))
                // Step 3 gives the id "journey-chapter-3", which is also used in the share link.
                val id = "journey-chapter-" + step.step
                HomeTool.LearnTool(
                    id,
                    context.getString(step.metadata.titleRes),
                    step.metadata.imageRes,
                    context.getString(step.metadata.descriptionRes),
                    "https://moodtools.example/strategies/" + id + "/" + urlTitle,
                    headline,
                    caption,
                    step.metadata.imageRes,
                    step.watchedAt,
                    chapterLabel,
                    step.step.toInt(),
                )
            }
    }

    private fun getQuaraViaTools(): List<HomeTool> {
        return toolCatalog.getTools()
    }

    private suspend fun getBreatheTools(): List<HomeTool> {
        return remoteDataSource.getHapticParams()
    }

    /**
     * Move, mindfulness, connections and creativity all turn the stored strategy ids for their
     * theme into video tools through getAllowedStrategies.
     */
    private suspend fun getMoveTools(): List<HomeTool> {
        return getAllowedStrategies(dataStore.getStrategyIds(ToolTheme.MOVE), ToolTheme.MOVE)
    }

    private suspend fun getMindfulnessTools(): List<HomeTool> {
        return getAllowedStrategies(dataStore.getStrategyIds(ToolTheme.MINDFULNESS), ToolTheme.MINDFULNESS)
    }

    private fun getRethinkTools(): List<HomeTool> {
        return dataStore.getCategories()
    }

    private suspend fun getConnectionsTools(): List<HomeTool> {
        return getAllowedStrategies(dataStore.getStrategyIds(ToolTheme.CONNECTIONS), ToolTheme.CONNECTIONS)
    }

    private suspend fun getCreativityTools(): List<HomeTool> {
        return getAllowedStrategies(dataStore.getStrategyIds(ToolTheme.CREATIVITY), ToolTheme.CREATIVITY)
    }

    /**
     * Pairs a theme's loader with whether loadTools must rerun it on every call instead of reusing
     * the cache.
     */
    data class PopulateToolsCallback(
        val callback: suspend () -> List<HomeTool>,
        val forceUpdate: Boolean = false,
    )
}
