/*
 * Content callback that shows QuotesScreen with the NavController stored at construction and the
 * animated content scope it is invoked with.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesScreen
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class QuotesScreenLambda(
    @JvmField val navController: NavController,
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // The animated scope is passed on together with the controller. The back-stack entry and
        // the changed argument are dropped.
        QuotesScreen(navController, animatedContentScope, null, composer, 72)
        return Unit
    }
}
