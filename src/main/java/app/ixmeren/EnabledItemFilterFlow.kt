/*
 * A cold flow. Each collect subscribes to the source and routes every list through
 * EnabledItemFilterCollector, so collectors receive only the bookmarked items.
 */
package app.ixmeren

import app.repository.ReflectTakeAway
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnabledItemFilterFlow(
    private val source: Flow<List<ReflectTakeAway>>
) : Flow<List<ReflectTakeAway>> {
    override suspend fun collect(collector: FlowCollector<List<ReflectTakeAway>>) {
        source.collect(
            EnabledItemFilterCollector(
                downstream = collector
            )
        )
    }
}
