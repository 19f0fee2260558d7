package app.screens.nav

import app.navigation.NavRoute

/** The app's root graph (MainNavHost's NavHost): popping up to it, inclusive, empties the back stack. */
object RootDestination : NavRoute("root")
