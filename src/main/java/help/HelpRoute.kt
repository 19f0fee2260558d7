package help

import app.navigation.NavRoute

/** Help: the FAQ list. */
object HelpRoute : NavRoute("settings/help")
