package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the view model's pending [NavigationEvent]s, in the order sent, until the screen has
 * carried each out: [navigationEvents] shows the oldest one not handled yet.
 */
class NavEventSender : NavigationHost {

    private val pending = MutableStateFlow<NavigationEvent?>(null)
    private val queued = ArrayDeque<NavigationEvent>()

    override val navigationEvents: StateFlow<NavigationEvent?> = pending.asStateFlow()

    /** Shows the next queued event, if [event] is the one shown. */
    override fun onNavigationHandled(event: NavigationEvent) {
        synchronized(queued) {
            if (pending.value === event) {
                pending.value = queued.removeFirstOrNull()
            }
        }
    }

    fun navigate(event: NavigationEvent) {
        synchronized(queued) {
            if (pending.value == null) pending.value = event else queued.addLast(event)
        }
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) {
        navigate(NavigationEvent.NavigateTo(route, popUpToStart))
    }

    fun navigate(route: String, options: NavOptionsBuilder.() -> Unit) {
        navigate(NavigationEvent.Navigate(route, options))
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigate(NavigationEvent.PopBackStack(route, inclusive))
    }

    fun navigateToIntent(intent: Intent, options: Bundle? = null, finish: Boolean = false) {
        navigate(NavigationEvent.StartActivity(intent, options, finish))
    }
}
