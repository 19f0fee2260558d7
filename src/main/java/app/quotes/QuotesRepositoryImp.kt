/*
 * Serves quotes from a remote quote service and from local DAOs for the user's own quotes and
 * bookmarked tools. Remote lists pass through groupByCategory, which extends the category list
 * held in categoriesState, and then through combineRemoteQuotes, which sorts them and maps them to
 * quote tools. The streaming path and the one-shot path use the same order. Local writes go to the
 * quote DAO, remove bookmarks on delete and log analytics events. Derived flows report which local
 * categories exist and the total of active remote plus local quotes.
 */
package app.quotes

import app.data.dao.CustomBookmarkToolDao
import app.data.dao.YourQuotesDao
import analytics.AnalyticsLogger
import analytics.AnalyticsEvent
import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds
import com.google.firebase.firestore.Source as MoodSelectStep
import quotes.QuotesService
import app.remote2.Resource
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity
import org.lanmenia.telviren.data.local.entity.toModel
import org.lanmenia.telviren.data.remote.model.QuotesRemote
import org.lanmenia.telviren.data.remote.model.toModel
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme as HomeToolType

/**
 * Repository for remote quotes and the user's own quotes.
 */
class QuotesRepositoryImp(
    private val remoteSource: QuotesService,
    private val cacheDao: CustomBookmarkToolDao,
    private val quotesDao: YourQuotesDao,
    private val analytics: AnalyticsLogger,
) : QuotesRepository {

    /**
     * The remote work and the mapping run on Dispatchers.IO, and each collection starts a new
     * getQuotes subscription.
     */
    override fun observeQuotes(source: MoodSelectStep): Flow<Resource<List<HomeTool.QuoteTool>>> {
        return remoteSource.getQuotes(source)
            .let { upstream -> RemoteQuotesFlow(upstream, this) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Uses the same filter, group and combine order as RemoteQuotesFlow, but for a single fetched
     * list.
     */
    override suspend fun getRemoteQuotesAsync(source: MoodSelectStep): List<HomeTool.QuoteTool> {
        return remoteSource.getRemoteQuotesAsync(source)
            .filter { it.active }.let { filtered ->
                val categoryMap = groupByCategory(ArrayList(filtered))
                combineRemoteQuotes(ArrayList(filtered), categoryMap)
            }
    }

    /**
     * Shared by groupByCategory and its observers. It starts empty and only grows, because new
     * categories are appended after the known ones.
     */
    private val categoriesState = MutableStateFlow<List<QuoteCategory>>(emptyList())

    override fun observeLocalCategories(): StateFlow<List<QuoteCategory>> =
        categoriesState.asStateFlow()

    override suspend fun getYourQuotesAsync(): List<HomeTool.QuoteTool> {
        return quotesDao.getAllQuotes().map { it.toModel() }
    }

    override suspend fun insertOrUpdate(entity: YourQuotesEntity) {
        val id = quotesDao.insertQuote(entity)
        // Either branch logs exactly one event, built from the entity passed in rather than from a
        // stored row.
        if (id == -1L) {
            // The insert was skipped because the quote already exists, so update it instead.
            quotesDao.updateQuote(entity)
            analytics.log(AnalyticsEvent.QUOTE_EDITED, entity.toModel().analyticsParams())
        } else {
            analytics.log(AnalyticsEvent.QUOTE_CREATED, entity.toModel().analyticsParams())
        }
    }

    override suspend fun deleteQuote(id: Int) {
        // A missing quote returns silently. The row is read first because its uniqueQuoteId is
        // still needed after the delete.
        val quote = quotesDao.getQuote(id) ?: return
        val deleted = quotesDao.deleteQuote(id)
        // Bookmark cleanup and analytics run only when the DAO reports at least one removed row.
        if (deleted > 0) {
            cacheDao.deleteById(quote.uniqueQuoteId)
            analytics.log(AnalyticsEvent.QUOTE_DELETED, quote.toModel().analyticsParams())
        }
    }

    /**
     * distinctUntilChanged keeps repeated equal flags from re-running the combine in
     * observeQuotesFlow.
     */
    private val hasBookmarkedQuotes: Flow<Boolean> =
        NonEmptyCategoriesFlow(cacheDao.observeByTheme(HomeToolType.QUOTES)).distinctUntilChanged()

    private val hasYourQuotes: Flow<Boolean> =
        NonEmptyCategoriesFlow(quotesDao.observeQuotes()).distinctUntilChanged()

    /** The local categories: all quotes, then yours and the saved ones when there are any. */
    override fun observeQuotesFlow(): Flow<List<QuoteCategory>> =
        combine(hasBookmarkedQuotes, hasYourQuotes) { bookmarked, own ->
            listOfNotNull(QuoteCategoryIds.BASE, QuoteCategoryIds.YOURS.takeIf { own }, QuoteCategoryIds.DEFAULT.takeIf { bookmarked })
        }

    /**
     * Recomputed whenever either the cached remote resource or the local quote list emits.
     */
    override fun observeQuotesCount(): Flow<Int> =
        combine(
            remoteSource.getQuotes(MoodSelectStep.CACHE),
            quotesDao.observeQuotes(),
            ::TotalQuotesCountFunction
        ).flowOn(Dispatchers.IO)

    override fun getLocalQuotesSource(): Flow<List<HomeTool.QuoteTool>> =
        quotesDao.observeQuotes()
            .map { quotes -> quotes.map { it.toModel() } }

    /**
     * Nothing is emitted until observeQuote emits, and each entity or null is converted as it
     * arrives.
     */
    override fun getCategory2(id: Int): Flow<HomeTool.QuoteTool?> = flow {
        quotesDao.observeQuote(id).collect(EntityToModelCollector(this))
    }

    private fun TotalQuotesCountFunction(
        remote: Resource<List<QuotesRemote>>,
        local: List<YourQuotesEntity>,
    ): Int {
        // With 3 local quotes and a Loading remote, the result is 0. With a Success holding 5
        // quotes, 4 of them active, it is 3 + 4 = 7.
        return if (remote !is Resource.Success) {
            0
        } else {
            val activeRemotes = remote.data.count { it.active }
            local.size + activeRemotes
        }
    }

    /**
     * Groups the known quote categories by their category ID,
     * deriving and storing from [dtos] any categories not known yet.
     */
    internal fun groupByCategory(dtos: ArrayList<QuotesRemote>): LinkedHashMap<String, MutableList<QuoteCategory>> {
        // Stored categories are reused, and categories that appear only in later lists are appended.
        val known = categoriesState.value
        // Example: known [a, b] and dtos with categories b, c, c, d give [a, b, c, d]. Here c and
        // d are built from the first dto that carries them.
        val categories = known + dtos.filter { dto -> known.none { it.categoryId == dto.category } }
            .distinctBy { it.category }
            .map { it.toModel() }
        // The store is written only when something was appended.
        if (categories.size != known.size) categoriesState.value = categories
        val categoryMap = LinkedHashMap<String, MutableList<QuoteCategory>>()
        for (category in categories) {
            // Keys keep list order. Categories that share an ID land under one key, and
            // combineRemoteQuotes uses only the first of them.
            categoryMap.getOrPut(category.categoryId) { ArrayList() }.add(category)
        }
        return categoryMap
    }

    /**
     * Quotes whose category is missing from categoryMap are dropped. A ranking that fails to parse
     * counts as 0, so "abc" sorts alongside "0". In the final descending sort, a null sortValue
     * counts as smallest, so those quotes go last.
     */
    internal fun combineRemoteQuotes(
        dtos: ArrayList<QuotesRemote>,
        categoryMap: LinkedHashMap<String, MutableList<QuoteCategory>>,
    ): List<HomeTool.QuoteTool> {
        // Sorting happens twice: first by ranking, then with the category comparator. sortedWith
        // is stable, so quotes that tie on category keep their ranking order.
        // Quotes that tie on ranking go shorter text first.
        return dtos
            .sortedWith(compareByDescending<QuotesRemote> { it.ranking.toIntOrNull() ?: 0 }.thenBy { it.text.length })
            .mapNotNull { dto ->
                val category = categoryMap[dto.category]?.firstOrNull() ?: return@mapNotNull null
                // The second argument is always 0, and ranking is parsed again exactly as in the
                // sort.
                HomeTool.QuoteTool(
                    dto.documentId,
                    0,
                    dto.author,
                    dto.text,
                    category,
                    dto.ranking.toIntOrNull() ?: 0,
                )
            }.sortedWith(compareByDescending { it.category.moodCategory?.sortValue })
    }
}
