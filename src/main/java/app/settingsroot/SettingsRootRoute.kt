package app.settingsroot

import app.navigation.NavRoute

/** The settings menu, the start of the "root_settings" graph. */
object SettingsRootRoute : NavRoute("settings")
