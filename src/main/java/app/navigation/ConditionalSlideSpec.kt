package app.navigation

import app.checkin.CheckInRoute
import checkin.detail.nav.CheckInDetailDestination
import journal.JournalRoute
import journaldetail.JournalDetailDestination
import journaledit.JournalEditDestination
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry

// Transition of a screenComposable destination, chosen by the target route
class ConditionalSlideSpec(
    arity: Int,
) : Lambda<ExitTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition {
        // Unlike ConditionalEnterSpec, this reads scope.targetState rather than scope.initialState. The result must
        // be a NavBackStackEntry, or the cast throws.
        val route = (scope.targetState as NavBackStackEntry).destination.route
        // Check-in routes pass 3 with a 320 spec.
        if (route == CheckInRoute.route || route == CheckInDetailDestination.routePattern) {
            return scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                tween(320),
            )
        }
        // Journal routes pass 1 with a 480 spec. Any other route falls through to ExitTransition.None.
        if (route == JournalRoute.route || route == JournalDetailDestination.route || route == JournalEditDestination.route) {
            return scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(480),
            )
        }
        return ExitTransition.None
    }

    companion object {
        @JvmField
        val instance = ConditionalSlideSpec(1)
    }
}
