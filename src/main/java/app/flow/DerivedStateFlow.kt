package app.flow

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/** A read-only StateFlow computed from other state: [current] gives its value, [changes] its updates. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class DerivedStateFlow<T>(private val current: () -> T, private val changes: Flow<T>) : StateFlow<T> {
    override val value: T get() = current()
    override val replayCache: List<T> get() = listOf(value)
    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        changes.distinctUntilChanged().collect(collector)
        awaitCancellation()
    }
}

/** This state mapped with [transform], without a scope of its own. */
fun <T, R> StateFlow<T>.derive(transform: (T) -> R): StateFlow<R> =
    DerivedStateFlow({ transform(value) }, map(transform))
