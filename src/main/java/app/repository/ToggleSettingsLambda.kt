package app.repository

import app.data.converter.Strategy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.Flow
import org.lanmenia.telviren.data.local.entity.StrategyEntity

/**
 * getToggleFlow's flatMapLatest step: every list of cached strategies becomes a fetch that emits
 * the cache (when usable and no refresh is asked for) or the strategies read from the remote
 * store, written to the cache first.
 */
internal class ToggleSettingsLambda(
    private val forceRefresh: Boolean,
    private val repository: SettingsRepositoryImp,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (List<StrategyEntity>) -> Flow<List<Strategy>> {
    override suspend fun invoke(cached: List<StrategyEntity>): Flow<List<Strategy>> =
        StrategyFetchContinuation(cached, forceRefresh, repository)
}
