package app.share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.flowWithLifecycle
import f4.LocalLifecycleOwner
import Gd.collectAsState
import Gd.distinctUntilChanged
import Gd.stateIn
import i4.CoroutineScope
import kotlin.coroutines.EmptyCoroutineContext
import M0.State
import uc.Flow
import uc.SharingStarted
import uc.StateFlow
import uc.t0_2

@Composable
inline fun <T> t0_2<T>.collectAsStateWithLifecycle(): State<T> {
    // Seeds the state with the current value, so the first composition doesn't wait for
    // collection.
    val initialValue: T = value
    val lifecycleOwner = LocalLifecycleOwner.current
    // Rebuilt only when the flow or the lifecycle owner changes.
    val lifecycleAwareFlow =  remember(this, lifecycleOwner) {
        flowWithLifecycle(lifecycleOwner.lifecycle)
    }
    return lifecycleAwareFlow.collectAsState(initialValue, EmptyCoroutineContext)
}

/**
 * The transform runs for every value; a result equal to the previous one isn't emitted.
 */
fun <T, R> Flow<T>.mapUntilChange(
    transform: suspend (T) -> R
): Flow<R> = MappedFlow(parent = this, transform).distinctUntilChanged()

fun <T> Flow<T>.stateInWhileSubscribed(scope: CoroutineScope, initialValue: T): StateFlow<T>
    = this.stateIn(scope, SharingStarted.WhileSubscribed(5000, Long.MAX_VALUE), initialValue)
