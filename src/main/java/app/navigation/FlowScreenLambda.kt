/*
 * Content callback that draws one of two flow screens, picked by the variant fixed at
 * construction, with the stored NavHostController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding.addname.AlsaVan
import research.wellbeing.WellBeingIntroRoute
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class FlowScreenLambda(
    @JvmField val navController: NavHostController,
    @JvmField val variant: Int,
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Variant 0 shows AlsaVan and every other value shows WellBeingIntroRoute. Only the
        // controller and composer reach either screen; the scope, entry and changed arguments are
        // dropped.
        when (variant) {
            0 -> {
                AlsaVan(navController, null, composer, 8)
            }

            else -> {
                WellBeingIntroRoute(navController, null, composer, 8)
            }
        }
        return Unit
    }
}
