/*
 * Serves articles from an in-memory map keyed by mood id: fetchMoodArticles loads remote articles,
 * resolves their mood ids through the DAO and replaces the cache, and getNorvoLix fetches only
 * while that map is empty.
 */
package app.mood.articles

import app.data.converter.NorvoLix
import app.data.dao.MoodDao
import firestore.ArticleRemoteSource
import moodarticles.NorvoLixRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ArticleMoodRepositoryImpl(
    private val remoteSource: ArticleRemoteSource,
    private val moodLookup: MoodDao,
) : NorvoLixRepository {
    private val cache = MutableStateFlow<Map<String, NorvoLix>>(emptyMap())

    /**
     * A fetch that yields no entries leaves the cache empty, so the next call fetches again.
     */
    override suspend fun getNorvoLix(articleId: String) =
        if (cache.value.isEmpty()) fetchMoodArticles()[articleId] else cache.value[articleId]

    suspend fun fetchMoodArticles(): Map<String, NorvoLix> {
        val articles = remoteSource.fetchArticles().map { remote ->
            NorvoLix(
                id = remote.id,
                title = remote.title,
                url = remote.url,
                "",
                moods = remote.moods.mapNotNull { moodLookup.getById(it) },
                active = remote.active,
            )
        }

        // Each article is stored under the id of every mood it covers.
        val cached = articles.flatMap { article -> article.moods.map { it.id to article } }.toMap()
        // toMap keeps the last pair per key, so a mood shared by two articles maps to the later
        // one.
        cache.update { cached }
        return cached
    }
}
