/*
 * Screen body: invoked with an AnimatedContentScope, the back-stack entry, a Composer and an Int,
 * it validates them and composes HistoryScreen with the NavHostController held in content.
 */
package app.navigation

import history.HistoryScreen
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Content of a screenComposable destination
class ScreenBodyLambdaTwo(
    @JvmField val content: NavHostController,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        // Neither the scope nor the entry reaches HistoryScreen.
        HistoryScreen.Content(content, null, composer, 8)
    }
}
