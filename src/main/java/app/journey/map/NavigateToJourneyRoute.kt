package app.journey.map

import app.checkin.CheckInRoute
import x5.F_2
import x5.G_2

/**
 * This object is itself a (G_2) -> Unit, so it can be passed wherever such a function is expected.
 */
object NavigateToJourneyRoute : (G_2) -> Unit {
    override fun invoke(p1: G_2) {
        p1.a(
            F_2.a,
            CheckInRoute.CHECK_IN_ROUTE.route
        )
    }
}
