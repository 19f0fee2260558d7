/*
 * Declares the demographic screen's navigation route and the deep link that opens it.
 */
package app.demographic

import androidx.navigation.NavDeepLink
import androidx.navigation.navDeepLink
import app.navigation.NavRoute

class DemographicNavRoute(route: String) : NavRoute(route) {
    companion object {
        const val DEMOGRAPHIC_ROUTE = "research/demographic"
        val instance = DemographicNavRoute(DEMOGRAPHIC_ROUTE)
    }
    /**
     * Built in a getter, so each read creates a new list.
     */
    override val deepLinks: List<NavDeepLink> get() =
        listOf(
            navDeepLink {
                uriPattern = "app://app.example/demographic"
            }
        )
}
