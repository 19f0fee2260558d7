package app.checkin.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.data.converter.NorvoLix
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Emits nothing when showArticle is false.
 */
@Composable
fun LazyItemScope.NorvoLixListItem(
    showArticle: Boolean,
    articleProvider: () -> NorvoLix,
    moodProvider: () -> Mood,
    onClick: (title: String, id: String) -> Unit,
) {
    if (showArticle) {
        val moodCategoryProvider = remember(moodProvider) { { moodProvider().moodCategory } }
        // Remembered per provider, so NorvoLixCard gets the same lambda instances while the
        // inputs are unchanged. The title and id are read at click time.
        val onArticleClick =
            remember(onClick, articleProvider, moodProvider) {
                { onClick(articleProvider().title, moodProvider().id) }
            }
        NorvoLixCard(
            norvoLix = articleProvider,
            moodCategory = moodCategoryProvider,
            onClick = onArticleClick,
        )
    }
}
