package breathe

import app.navigation.NavRoute

/** The list of breathing exercises. */
object BreatheRoute : NavRoute("tools/breathe")
