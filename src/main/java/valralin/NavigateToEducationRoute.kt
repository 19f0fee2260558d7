/*
 * Navigation options that pop the back stack to the check-in route while keeping that route.
 */
package valralin

import androidx.navigation.NavOptionsBuilder
import app.checkin.CheckInRoute

val NavigateToEducationRoute: NavOptionsBuilder.() -> Unit = {
    popUpTo(CheckInRoute.CHECK_IN_ROUTE.route, PopUpToNotInclusive)
}
