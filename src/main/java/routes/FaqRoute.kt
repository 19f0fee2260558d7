package routes

import app.navigation.NavRoute

/**
 * Help destinations opened from education screens. HealthConnectRoute leads to the health
 * settings: the check-in options, where Health Connect import is switched on.
 */
sealed class FaqRoute(route: String) : NavRoute(route) {
    object HealthConnectRoute : FaqRoute("settings/checkInOptions")
}
