package app.navigation

import app.checkin.CheckInRoute
import checkin.detail.nav.CheckInDetailDestination
import kotlin.jvm.internal.Lambda
import app.mood.ui2.ToolsRoute

// Transition of a screenComposable destination, chosen by the initial route
class ConditionalEnterSpec(
    arity: Int,
) : Lambda<j0.G0_2>(arity), Function1<j0.q_2, j0.G0_2> {
    override fun invoke(scope: j0.q_2): j0.G0_2 {
        // scope.c() must yield an x5.h_2, or the cast throws. Its b.o is then compared with the
        // route constants.
        val route = (scope.c() as x5.h_2).b.o
        val isCheckIn = route == CheckInRoute.route || route == CheckInDetailDestination.routePattern

        // Check-in routes pass 2 and other routes pass 0, both with a 320 spec. Only the Tools
        // route gets j0.G0_2.a.
        return if (isCheckIn) {
            // Check-in routes
            j0.q_2.a(scope, 2, k0.n_2.d(320, 0, null, 6), 4)
        } else if (route == ToolsRoute.route) {
            // Tools route: no transition
            j0.G0_2.a
        } else {
            // Any other route
            j0.q_2.a(scope, 0, k0.n_2.d(320, 0, null, 6), 4)
        }
    }

    companion object {
        @JvmField
        val instance = ConditionalEnterSpec(1)
    }
}
