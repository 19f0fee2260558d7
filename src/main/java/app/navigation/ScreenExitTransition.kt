package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/** Exit transition for routes that should not animate out. */
internal object ScreenExitTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    /**
     * Scope is ignored, so no destination ever gets an exit animation from this object.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        ExitTransition.None
}
