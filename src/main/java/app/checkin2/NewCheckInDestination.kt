/*
 * Declares the newCheckIn navigation route and gives it one deep link, whose URI pattern is set by
 * NewCheckInDeepLinkInit.
 */
package app.checkin2

import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import app.navigation.NavRoute

class NewCheckInDestination(route: String) : NavRoute(
    route = route
) {

    /**
     * This is a getter, so each read builds a new list and a new NavDeepLink.
     */
    override val deepLinks: List<NavDeepLink> get() {
        return listOf(
            navDeepLink(NewCheckInDeepLinkInit)
        )
    }

    companion object {
        val NewCheckIn = NewCheckInDestination(route = "newCheckIn")
    }
}

/**
 * Builder block passed to navDeepLink; it sets only the URI pattern.
 */
object NewCheckInDeepLinkInit : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(deepLink: NavDeepLinkDslBuilder) {
        deepLink.uriPattern = "app://checkin-app.example/checkin/create"
    }
}
