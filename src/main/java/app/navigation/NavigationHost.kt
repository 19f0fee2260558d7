package app.navigation

import kotlinx.coroutines.flow.StateFlow

/**
 * Implemented by view models that navigate (usually `NavigationHost by NavEventSender()`): the
 * pending event is exposed in [navigationEvents] until the screen reports it handled.
 */
interface NavigationHost {

    val navigationEvents: StateFlow<NavigationEvent?>

    fun onNavigationHandled(event: NavigationEvent)

    fun navigateTo(route: String, popUpToStart: Boolean = false)

    fun popBackStack(route: String? = null, inclusive: Boolean = false)

    /** Pops the current destination; also usable as a `() -> Unit` reference. */
    fun popBackStack() = popBackStack(null, false)
}
