package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda
import app.mood.ui2.ToolsRoute

// Transition of a screenComposable destination, chosen by the initial route
class ConditionalFadeSpec(
    arity: Int,
) : Lambda<Any>(arity), Function1<AnimatedContentTransitionScope<NavBackStackEntry>, Any> {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): Any {
        // Reads the route of the initial entry. The Tools route fades in over 200 ms, and any other
        // route slides in moving right (direction 1) over 480 ms.
        val route = scope.initialState.destination.route
        if (route == ToolsRoute.route) return fadeIn(tween(200))
        return scope
            .slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Right,
                tween(480),
            )
    }

    companion object {
        @JvmField
        val instance = ConditionalFadeSpec(1)
    }
}
