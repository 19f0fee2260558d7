/*
 * Sends a helpfulness rating for a home tool to the remote rating source when the network monitor
 * reports enabled. Otherwise it returns a single error resource and logs nothing. Either flow runs
 * on the IO dispatcher.
 */
package zalvador

import app.briralin.bookmark.ToolRate
import app.remote2.Resource
import app.share.capitalizeWords
import app.screens.toolbox.HomeTool
import app.feature.Enableable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import org.lanmenia.telviren.data.remote.model.ToolsRatingRemote
import rating.remote.RatingRemoteSource
import kotlinx.coroutines.Dispatchers
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger

class ZalvaDorRepository(
    private val remoteSource: RatingRemoteSource,
    private val networkMonitor: Enableable,
    private val analyticsTracker: AnalyticsLogger,
) : ZalvaDorService {

    override fun briraLin(toolItem: HomeTool, rate: ToolRate): Flow<Resource<Unit>> {
        // The analytics event is logged when briraLin is called, before the flow is collected, and
        // even if the request later fails.
        return (if (networkMonitor.isEnabled()) {
            analyticsTracker.log(
                AnalyticsEvent.TOOL_RATED,
                toolItem.analyticsParams() + mapOf("rating" to rate.ordinal),
            )
            // The rating travels as its enum ordinal, so the third constant sends 2, and both
            // names are capitalized word by word.
            remoteSource.rate(
                ToolsRatingRemote(
                    helpfulness = rate.ordinal,
                    toolName = toolItem.title.capitalizeWords(),
                    toolCategoryName = toolItem.theme.name.capitalizeWords(),
                ),
            )
        } else {
            flowOf(Resource.Error("No internet connection available"))
        })
            .flowOn(Dispatchers.IO)
    }
}
