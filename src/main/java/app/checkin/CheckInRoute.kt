/*
 * Defines the check-in route and a shared instance named "checkIn", whose only deep link matches a
 * fixed app URI. The list is rebuilt on each access from one shared builder.
 */
package app.checkin

import androidx.navigation.NavDeepLink
import androidx.navigation.NavDeepLinkDslBuilder
import androidx.navigation.navDeepLink
import app.navigation.NavRoute

/**
 * Navigation route definition for the Check-In destination, with its deep link.
 */
class CheckInRoute(route: String) : NavRoute(route = route) {

    override val deepLinks: List<NavDeepLink>
        get() = listOf(navDeepLink(CheckInDeepLinkBuilder.DEEP_LINK_BUILDER))

    private class CheckInDeepLinkBuilder : (NavDeepLinkDslBuilder) -> Unit {
        override fun invoke(builder: NavDeepLinkDslBuilder) {
            builder.uriPattern = "app://app.example/checkin"
        }

        companion object {
            /**
             * One builder instance serves as the DSL lambda because it implements that function
             * type.
             */
            val DEEP_LINK_BUILDER: NavDeepLinkDslBuilder.() -> Unit = CheckInDeepLinkBuilder()
        }
    }

    companion object {
        val CHECK_IN_ROUTE = CheckInRoute("checkIn")
    }
}
