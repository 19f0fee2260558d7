/*
 * Navigation content lambda that renders SummarySection with the NavHostController given at
 * construction; the AnimatedContentScope, back stack entry and changed flags are not used.
 */
package app.navigation

import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.summary.SummarySection
import androidx.compose.animation.AnimatedContentScope

internal class SectionContent(private val navController: NavHostController) :
    (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {

    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        SummarySection(navController, null, composer, 8)
    }
}
