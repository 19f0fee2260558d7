/*
 * Reacts to each state of a rating request: Loading raises the loading flag, and a finished
 * request, failed or successful, clears it and may report completion.
 */
package app.rethink.detail

import app.briralin.bookmark.BriraLin
import app.remote2.Resource
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel
import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update

class BriraLinCollector(
    private val viewModel: RethinkDetailViewModel,
    private val rating: BriraLin
) : suspend (Resource<Unit>) -> Unit {
    override suspend fun invoke(response: Resource<Unit>) {
        when(response) {
            Resource.Loading -> {
                viewModel.isLoading.update { true }
            }
            is Resource.Error, is Resource.Success -> {
                viewModel.isLoading.update { false }
                // A NOT_HELPFUL rating skips analytics; any other rating logs TOOL_COMPLETED with
                // progress 1 and 1.0f.
                if (rating == BriraLin.NOT_HELPFUL) return
                viewModel.trackWatchProgress(1, 1.0f, AnalyticsEvent.TOOL_COMPLETED)
            }
            else -> {}
        }
    }
}
