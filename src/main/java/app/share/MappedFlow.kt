package app.share

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A [Flow] whose values are generated with [transform] function by transforming the original flow values
 */
class MappedFlow<T, R>(
    private val parent: Flow<T>,
    private val transform: suspend (T) -> R
) : Flow<R> {

    /**
     * Every collect subscribes to the parent again. The transform runs once per upstream value in
     * the collector's coroutine.
     */
    override suspend fun collect(collector: FlowCollector<R>) {
        parent.collect(MappingCollector(collector, transform))
    }

    private class MappingCollector<T,R>(private val child : FlowCollector<R>,
                                         private val transform: suspend (T) -> R
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Upstream stays suspended until the downstream emit returns.
            return child.emit(transform(value))
        }

    }
}
