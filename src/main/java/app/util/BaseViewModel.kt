package app.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class BaseViewModel<T : Any> : ViewModel() {
    /**
     * Buffered so sendEvent rarely suspends; receiveAsFlow hands each event to exactly one
     * collector.
     */
    val eventChannel = Channel<Any>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()

    val isLoading = MutableStateFlow(false)

    override fun onCleared() {
        // Collectors of eventFlow complete once the channel is closed.
        eventChannel.close()
    }

    val uiContext by lazy {
        viewModelScope.coroutineContext + Dispatchers.Main
    }

    /**
     * Built on viewModelScope, so IO work is cancelled when the ViewModel is cleared.
     */
    val bgContext by lazy {
        viewModelScope.coroutineContext + Dispatchers.IO
    }

    /** Errors of coroutines launched with it are logged, not rethrown (the view model goes on). */
    val exceptionHandler = CoroutineExceptionHandler { _, error -> Log.e("BaseViewModel", error.message, error) }

    /** The context the view models launch their repository work in. */
    val launchContext: CoroutineContext get() = exceptionHandler

    /** The main-thread context of the screen's work (= [uiContext]). */
    val uiDispatcher: CoroutineContext get() = uiContext

    open fun onStart() {}

    open fun onResume() {}

    open fun onStop() {}

    /**
     * Lifecycle events other than start, resume and stop are ignored.
     */
    fun dispatchLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> onStart()
            Lifecycle.Event.ON_RESUME -> onResume()
            Lifecycle.Event.ON_STOP -> onStop()
            else -> {}
        }
    }

    fun sendEvent(event: Any) = viewModelScope.launch { eventChannel.send(event) }

}
