package app.navigation

import android.content.Intent
import android.os.Bundle
import androidx.navigation.NavOptionsBuilder

/**
 * One navigation request a view model sends through its [NavigationHost]; the screen carries it
 * out on its NavController in [handleNavigation]. Plain classes (no data classes), so two equal
 * requests in a row are still two events.
 */
sealed class NavigationEvent {

    /** Opens [route] (gone back to if on the back stack); with [popUpToStart] in the place of the current screen
     *  (a top-level route: in the place of the whole back stack). */
    class NavigateTo(val route: String, val popUpToStart: Boolean) : NavigationEvent()

    /** Opens [route] with the given navigation options. */
    class Navigate(val route: String, val options: NavOptionsBuilder.() -> Unit) : NavigationEvent()

    /** Pops one entry when [route] is null, otherwise back to [route]. */
    class PopBackStack(val route: String?, val inclusive: Boolean) : NavigationEvent()

    /** Opens each route in turn: the last one is shown, the earlier ones sit beneath it. */
    class NavigateWithBackStack(val backStack: List<String>) : NavigationEvent()

    /** Starts an activity; with [finish] the current activity is finished afterwards. */
    class StartActivity(val intent: Intent, val options: Bundle?, val finish: Boolean) : NavigationEvent()
}
