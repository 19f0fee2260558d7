/*
 * Screen body: validates the scope, entry and Int through ScreenHelpers, then composes
 * OverviewScreen with the NavController held in content, passing the same controller on every
 * invocation.
 */
package app.navigation

import kotlin.jvm.internal.Lambda
import overview.OverviewScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

// Content of a screenComposable destination
class ScreenBodyLambdaOne(
    @JvmField val content: NavController,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        // OverviewScreen gets no scope or entry; only validation sees them.
        OverviewScreen.Content(content, null, composer, 8)
    }
}
