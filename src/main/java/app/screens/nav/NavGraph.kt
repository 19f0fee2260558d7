package app.screens.nav

import app.launch.LaunchRoute
import app.navigation.NavRoute

/** Destinations the splash screen pops when it leaves. */
object NavGraph {
    val Start: NavRoute = LaunchRoute
}
