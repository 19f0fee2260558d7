/*
 * Adapts quote flows through hand-written Flow and FlowCollector pairs. Each Flow's collect wraps
 * the downstream collector in a matching collector and collects the upstream with it, so every
 * value is transformed as it passes through, without buffering. Remote quote resources are cut
 * down to active quotes and turned into quote tools by the repository. Lists become non-empty
 * flags, and nullable entities become nullable models.
 */
package app.quotes

import app.remote2.Resource
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity
import org.lanmenia.telviren.data.local.entity.toModel
import org.lanmenia.telviren.data.remote.model.QuotesRemote

/** Maps each [Resource] of remote quotes from [upstream] to quote tools. */
internal class RemoteQuotesFlow(
    private val upstream: Flow<Resource<List<QuotesRemote>>>,
    private val repository: QuotesRepositoryImp,
) : Flow<Resource<List<HomeTool.QuoteTool>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<HomeTool.QuoteTool>>>) {
        // Collection runs in the caller's coroutine, and each call builds a fresh collector, so
        // collecting twice subscribes to upstream twice.
        upstream.collect(RemoteQuotesCollector(collector, repository))
    }
}

/** Streams [Resource<List<QuotesRemote>>] and emits combined [List<HomeTool.QuoteTool>]. */
internal class RemoteQuotesCollector(
    private val upstream: FlowCollector<Resource<List<HomeTool.QuoteTool>>>,
    private val repository: QuotesRepositoryImp,
) : FlowCollector<Resource<List<QuotesRemote>>> {
    override suspend fun emit(value: Resource<List<QuotesRemote>>) {
        upstream.emit(
            when (value) {
                is Resource.Success -> {
                    // Inactive quotes are dropped before grouping, so a category that appears only
                    // on inactive quotes is never added to the repository's stored categories.
                    val active = value.data.filter { it.active }
                    // Both repository calls get their own ArrayList copy of the same filtered
                    // list. groupByCategory runs as an argument, so the stored categories are
                    // updated before combineRemoteQuotes looks quotes up in its map.
                    Resource.Success(
                        repository.combineRemoteQuotes(
                            ArrayList(active),
                            repository.groupByCategory(ArrayList(active)),
                        )
                    )
                }
                is Resource.Error -> Resource.Error(value.message)
                // Loading is matched by equality and passed through unchanged, while an error
                // keeps only its message.
                Resource.Loading -> Resource.Loading
            }
        )
    }
}

/** Emits whether each list from [upstream] is non-empty. */
internal class NonEmptyCategoriesFlow(
    private val upstream: Flow<List<*>>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(NonEmptyCategoriesCollector(collector))
    }
}

/** Collects lists and emits whether they are non-empty. */
internal class NonEmptyCategoriesCollector(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        // An empty list emits false, whatever the element type.
        upstream.emit(value.isNotEmpty())
    }
}

/** Maps each entity to its quote tool model, passing `null` through. */
internal class EntityToModelCollector(
    private val upstream: FlowCollector<HomeTool.QuoteTool?>,
) : FlowCollector<YourQuotesEntity?> {
    override suspend fun emit(value: YourQuotesEntity?) {
        // A null entity is emitted as null rather than skipped, so downstream still receives a
        // value when there is no row.
        upstream.emit(value?.toModel())
    }
}
