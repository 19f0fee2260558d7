package home

import app.checkin.CheckInRoute
import app.navigation.NavRoute

/** The home graph (the tabs); it opens on the check-in tab. */
object HomeRoute : NavRoute("home") {
    val CHECK_IN_ROUTE: NavRoute = CheckInRoute.CHECK_IN_ROUTE
}
