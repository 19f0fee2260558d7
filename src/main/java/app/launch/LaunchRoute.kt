package app.launch

import app.navigation.NavRoute

/** The start of the app's graph: the splash screen, which then opens "nux" or "home". */
object LaunchRoute : NavRoute("launch")
