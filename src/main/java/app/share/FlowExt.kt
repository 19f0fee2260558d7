/*
 * Flow helpers for Compose and ViewModels: lifecycle-aware state collection, mapping that
 * suppresses repeated results through MappedFlow, and a stateIn preset that keeps the upstream
 * alive briefly after the last subscriber leaves.
 */
package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow

/**
 * The flow's current value seeds the State, so the first frame already shows real data. remember
 * is keyed on the flow and the owner, so the lifecycle-gated wrapper is rebuilt only when one of
 * them changes, and collection pauses while the lifecycle is below STARTED.
 */
@Composable
inline fun <T> StateFlow<T>.collectAsStateWithLifecycle(): State<T> {
    val initialValue: T = value
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycleAwareFlow =  remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    return lifecycleAwareFlow.collectAsState(initialValue, EmptyCoroutineContext)
}

/**
 * Applies transform to each upstream value and then drops consecutive equal results, for example
 * 1, 2, 3 mapped by x / 2 emits 0 and 1 only.
 */
fun <T, R> Flow<T>.mapUntilChange(
    transform: suspend (T) -> R
): Flow<R> = MappedFlow(parent = this, transform).distinctUntilChanged()

/**
 * Upstream stays subscribed for 5000 ms after the last collector leaves, which bridges short gaps
 * such as configuration changes. A replay expiration of Long.MAX_VALUE means the cached value is
 * never reset to initialValue.
 */
fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T>
    = this.stateIn(scope, SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE), initialValue)
