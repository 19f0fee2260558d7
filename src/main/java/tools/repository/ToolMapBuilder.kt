/*
 * Builds one quote list: cached remote quotes, sorted, followed by the user's own quotes in
 * provider order.
 */
package tools.repository

import app.screens.toolbox.HomeTool
import com.google.firebase.firestore.Source as DataSource

class ToolMapBuilder(private val repository: ToolsRepositoryImp) {
        suspend fun build(): List<HomeTool.QuoteTool> {
            // Highest ranking first; equal rankings put shorter text first, e.g. 12 characters
            // before 40.
            val remoteQuotes = repository.cacheProvider
                .getRemoteQuotesAsync(DataSource.CACHE)
                .sortedWith(
                    compareByDescending<HomeTool.QuoteTool> { it.ranking }
                        .thenBy { it.text.length }
                )
            val yourQuotes = repository.cacheProvider.getYourQuotesAsync()
            return listOf(remoteQuotes, yourQuotes).flatten()
        }
    }
