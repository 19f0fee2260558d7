package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the view model's pending [NavigationEvent] until the screen has carried it out.
 */
class NavEventSender : NavigationHost {

    private val pending = MutableStateFlow<NavigationEvent?>(null)

    override val navigationEvents: StateFlow<NavigationEvent?> = pending.asStateFlow()

    /** Clears the pending event, unless a newer one has replaced it meanwhile. */
    override fun onNavigationHandled(event: NavigationEvent) {
        pending.compareAndSet(event, null)
    }

    fun navigate(event: NavigationEvent) {
        pending.value = event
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
