package app.prisator

import app.navigation.NavRoute

/** The video of the recommended strategy, in the last onboarding steps. */
object PrisaTorRoute : NavRoute("onboarding/step9PrisaTor")
