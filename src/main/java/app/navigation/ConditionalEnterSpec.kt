package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.navigation.NavBackStackEntry
import app.checkin.CheckInRoute
import checkin.detail.nav.CheckInDetailDestination
import kotlin.jvm.internal.Lambda
import app.mood.ui2.ToolsRoute

// Transition of a screenComposable destination, chosen by the initial route
class ConditionalEnterSpec(
    arity: Int,
) : Lambda<EnterTransition>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition {
        // The initial entry's route (null for a destination without one) is compared with the
        // route constants.
        val route = scope.initialState.destination.route
        val isCheckIn = route == CheckInRoute.CHECK_IN_ROUTE.route || route == CheckInDetailDestination.routePattern

        // Check-in routes pass 2 and other routes pass 0, both with a 320 spec. Only the Tools
        // route gets EnterTransition.None.
        return if (isCheckIn) {
            // Check-in routes
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Up, tween(320))
        } else if (route == ToolsRoute.route) {
            // Tools route: no transition
            EnterTransition.None
        } else {
            // Any other route
            scope.slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left, tween(320))
        }
    }

    companion object {
        @JvmField
        val instance = ConditionalEnterSpec(1)
    }
}
