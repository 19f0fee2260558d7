package developer

import app.navigation.NavRoute

/** Developer settings. */
object DeveloperRoute : NavRoute("settings/developer")
