package app.journey.map

import app.checkin.CheckInRoute
import androidx.navigation.NavOptionsBuilder

/**
 * This object is itself a (NavOptionsBuilder) -> Unit, so it can be passed wherever such a function is expected.
 */
object NavigateToJourneyRoute : (NavOptionsBuilder) -> Unit {
    override fun invoke(p1: NavOptionsBuilder) {
        p1.popUpTo(
            CheckInRoute.CHECK_IN_ROUTE.route
        ) { inclusive = true }
    }
}
