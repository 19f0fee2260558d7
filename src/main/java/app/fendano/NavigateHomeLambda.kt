/*
 * Navigation options that pop the back stack to the welcome destination and, through
 * popUpToInclusiveLambda, remove that destination as well.
 */
package app.fendano

import androidx.navigation.NavOptionsBuilder
import app.welcome.WelcomeRoutes

val navigateHomeLambda: NavOptionsBuilder.() -> Unit = {
    popUpTo(route = WelcomeRoutes.destination.route, popUpToInclusiveLambda)
}
