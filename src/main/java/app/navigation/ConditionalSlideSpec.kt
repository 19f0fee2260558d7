package app.navigation

import app.checkin.CheckInRoute
import checkin.detail.nav.CheckInDetailDestination
import journal.JournalRoute
import journaldetail.JournalDetailDestination
import journaledit.JournalEditDestination
import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination, chosen by the target route
class ConditionalSlideSpec(
    arity: Int,
) : Lambda<j0.I0_2>(arity), Function1<j0.q_2, j0.I0_2> {
    override fun invoke(scope: j0.q_2): j0.I0_2 {
        // Unlike ConditionalEnterSpec, this reads scope.g() rather than scope.c(). The result must
        // be an x5.h_2, or the cast throws.
        val route = (scope.g() as x5.h_2).b.o
        // Check-in routes pass 3 with a 320 spec.
        if (route == CheckInRoute.route || route == CheckInDetailDestination.routePattern) {
            return j0.q_2.d(
                scope,
                3,
                k0.n_2.d(320, 0, null, 6),
                4,
            )
        }
        // Journal routes pass 1 with a 480 spec. Any other route falls through to j0.I0_2.a.
        if (route == JournalRoute.route || route == JournalDetailDestination.route || route == JournalEditDestination.route) {
            return j0.q_2.d(
                scope,
                1,
                k0.n_2.d(480, 0, null, 6),
                4,
            )
        }
        return j0.I0_2.a
    }

    companion object {
        @JvmField
        val instance = ConditionalSlideSpec(1)
    }
}
