/*
 * Holds NUX step 7's route, "nux/step7", as an anonymous NavRoute.
 */
package app.nux.step7

import app.navigation.NavRoute

object NuxStep7Routes {
    val destination: NavRoute = object : NavRoute("nux/step7") {}
}
