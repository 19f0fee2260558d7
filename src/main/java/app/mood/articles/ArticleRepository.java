/*
 * Declares one suspend-style lookup that takes an article id and a Kotlin Continuation.
 */
package app.mood.articles;

import kotlin.coroutines.Continuation;

public interface ArticleRepository {
    Object getNorvoLix(String articleId, Continuation continuation);
}
