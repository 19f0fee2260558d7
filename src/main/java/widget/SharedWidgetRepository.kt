package widget

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import screens.education.widgets.EducationWidgetPage

/**
 * Carries "the user pinned a widget" from PinWidgetBroadcastReceiver to the screens that asked for
 * the pin. The last pin is replayed, so a screen that comes back to the foreground after the
 * launcher's dialog still sees it, until the screen clears it.
 */
@Singleton
class SharedWidgetRepository @Inject constructor() {
    private val pinned = MutableSharedFlow<EducationWidgetPage>(replay = 1, extraBufferCapacity = 1)

    /** Pin events (widgets education screen). */
    val pinredEvent: Flow<EducationWidgetPage> = pinned.asSharedFlow()

    /** Pin events (onboarding widget step). */
    fun widgetFlow(): Flow<EducationWidgetPage> = pinredEvent

    fun pinWidget(page: EducationWidgetPage) {
        pinned.tryEmit(page)
    }

    /** Forgets the last pin, so the next screen does not react to it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun clear() {
        pinned.resetReplayCache()
    }

    fun release() = clear()
}
