package app.welcome

import app.navigation.NavRoute

/** The welcome screen shown after the NUX, before onboarding. */
object WelcomeRoutes {
    val destination: NavRoute = object : NavRoute("welcome") {}
    val WelcomeMain: NavRoute = destination
}
