/*
 * Content callback that draws one of three screens, picked by the variant fixed at construction,
 * with the stored NavController.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.flow.ReflectWriteScreen
import breathe.practice.ui.BreathePracticeNavigation
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenDestination
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class ScreenVariantLambda(
    @JvmField val navController: NavController,
    @JvmField val variant: Int,
) : Lambda<Unit>(4),
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(
        contentScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Variant 0 shows ReflectWriteScreen and variant 1 shows BreathePracticeNavigation. Any
        // other value casts the controller to NavHostController for IxmeRenDestination, which
        // throws a ClassCastException if a plain NavController was given. The scope, entry and
        // changed arguments are dropped.
        when (variant) {
            0 -> {
                ReflectWriteScreen(navController, null, composer, 8)
            }

            1 -> {
                BreathePracticeNavigation(navController, null, composer, 8)
            }

            else -> {
                IxmeRenDestination((navController as NavHostController), null, composer, 8)
            }
        }
        return Unit
    }
}
