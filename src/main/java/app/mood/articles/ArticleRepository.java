package app.mood.articles;

public interface ArticleRepository {
    /**
     * Continuation-passing method: the result may arrive later through continuation instead.
     */
    Object getNorvoLix(String articleId, Ra.c_2 continuation);
}
