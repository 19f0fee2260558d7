package firestore

import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

/** A mood article as stored remotely: its page [url] and the ids of the [moods] it explains. */
data class RemoteMoodArticle(
    @DocumentId
    val id: String = "",
    val title: String = "",
    val url: String = "",
    val moods: List<String> = emptyList(),
    val active: Boolean = true,
)

/** Where the mood articles come from (ArticleMoodRepositoryImpl caches them by mood id). */
interface ArticleRemoteSource {
    suspend fun fetchArticles(): List<RemoteMoodArticle>
}

private const val COLLECTION_MOOD_ARTICLES = "mood_articles"

/** The articles of the Firestore collection "mood_articles". */
class ArticleRemoteSourceImp : ArticleRemoteSource {
    override suspend fun fetchArticles(): List<RemoteMoodArticle> =
        FirebaseFirestore.getInstance().collection(COLLECTION_MOOD_ARTICLES)
            .get().await().toObjects(RemoteMoodArticle::class.java)
}
