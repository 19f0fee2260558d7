package app.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.moodtab.MoodTab

/**
 * Exit transition that slides the screen out upwards when the initial route is
 * [MoodTab.Meter]'s route, otherwise out to the left.
 */
internal object ScreenMoodTabTransition :
    (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {

    /**
     * Keys on initialState, the screen leaving; no spec is passed, so both slides use the library
     * default.
     */
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        if (scope.initialState.destination.route == MoodTab.Meter.route) {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Up)
        } else {
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
}
