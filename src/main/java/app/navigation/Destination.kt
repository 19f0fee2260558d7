package app.navigation

import app.settingsroot.SettingsRootRoute

/** Destinations opened from screens outside their own graph. */
object Destination {
    val Settings: NavRoute = SettingsRootRoute
}
