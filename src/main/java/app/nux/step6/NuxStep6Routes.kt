/*
 * Holds NUX step 6's route, "nux/step6", as an anonymous NavRoute.
 */
package app.nux.step6

import app.navigation.NavRoute

object NuxStep6Routes {
    val destination: NavRoute = object : NavRoute("nux/step6") {}
}
