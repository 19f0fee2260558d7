/*
 * Drives the widget education screen. It reads a skipIntro flag from saved state and exposes it to
 * the skip button as a state flow. Pinning a chosen widget page runs in its own coroutine. Each
 * pin event from the shared widget repository shows a short toast and pops the screen. The
 * repository is released when the view model is cleared.
 */
package org.lanmenia.telviren.screens.education.widgets

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.share.stateInWhileSubscribed
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import analytics.AnalyticsLogger
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.R
import kotlinx.coroutines.Dispatchers
import widget.SharedWidgetRepository
import screens.education.widgets.EducationWidgetPage as WidgetType
import app.util.BaseViewModel
import java.net.URLDecoder

class WidgetsEducationViewModel(
    private val application: Application,
    private val sharedWidgetRepository: SharedWidgetRepository,
    private val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(),
    NavigationHost by NavEventSender() {
    /**
     * Starts as false when saved state has no skipIntro key, and follows later writes to that key.
     */
    private val skipIntro = savedStateHandle.getStateFlow("skipIntro", false)

    // Values saved as strings are URL-decoded before being used as the flag
    private val skipIntroFlow = skipIntro.map {
        val value: Any = it
        if (value is String) URLDecoder.decode(value, "utf-8") as Boolean else it
    }
    /**
     * Starts as false and runs upstream only while subscribed. Mapping runs on Dispatchers.IO.
     */
    val skipIntroState = skipIntroFlow.flowOn(Dispatchers.IO).stateInWhileSubscribed(
        viewModelScope,
        false,
    )

    /**
     * Runs for every emitted value, whatever it holds: a toast from the application context, then
     * a back pop. Values pass through unchanged.
     */
    private fun <T> Flow<T>.onPinned() = onEach {
        Toast.makeText(
            application,
            application.getString(R.string.widget_pinned),
            Toast.LENGTH_SHORT,
        ).show()
        popBackStack()
    }

    init {
        // Collected in viewModelScope, so pin events are handled only until the view model is
        // cleared.
        sharedWidgetRepository.pinredEvent.onPinned().launchIn(viewModelScope)
    }

    /**
     * Each widget launch gets its own viewModelScope coroutine, which is cancelled together with
     * the view model.
     */
    val pinningState = ScreenCallbacks(
        launchWidgetAction = { page: WidgetType -> viewModelScope.launch { PinWidgetAction(application, page)() } },
        refreshAndPopBack = { popBackStack() },
        skipButtonFlow = skipIntroState,
    )

    override fun onCleared() {
        super.onCleared()
        sharedWidgetRepository.release()
    }
}
