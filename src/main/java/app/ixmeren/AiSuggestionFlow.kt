/*
 * A cold flow of booleans. Each collect subscribes to the source again and wraps the caller's
 * collector in AiSuggestionCollector, so each AiSettings value is checked in that collector's
 * coroutine.
 */
package app.ixmeren

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class AiSuggestionFlow(
    private val source: Flow<AiSettings>,
    private val model: IxmeRenViewModel
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(
            AiSuggestionCollector(
                downstream = collector,
                model = model
            )
        )
    }
}
