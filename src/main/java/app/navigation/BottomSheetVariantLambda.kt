/*
 * Content callback with four parameters that draws one of two screens chosen by the variant fixed
 * at construction, and passes the stored NavController to it.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.destination.DestinationScreen
import app.reflect.summary.ReflectSummaryRoute
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class BottomSheetVariantLambda(
    @JvmField val navController: NavController,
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
        // Only variant 0 shows ReflectSummaryRoute; every other value, negatives included, falls
        // through to DestinationScreen. The scope, back-stack entry and changed arguments are not
        // passed on.
        when (variant) {
            0 -> {
                ReflectSummaryRoute(navController, null, composer, 8)
                Unit
            }

            else -> {
                DestinationScreen(navController, null, composer, 8)
                Unit
            }
        }
    }
}
