/*
 * Content callback that shows ComposeStartScreen with the NavHostController given at construction,
 * dropping the scope, entry and changed arguments.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.start.ComposeStartScreen
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class ScreenContentLambda(
    @JvmField val navController: NavHostController,
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The controller is captured once at construction, so every invocation draws with that
        // same controller.
        ComposeStartScreen(navController, null, composer, 8)
        return Unit
    }
}
