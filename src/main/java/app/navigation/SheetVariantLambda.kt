/*
 * Content callback that draws one of three destinations, picked by the variant fixed at
 * construction. Its first argument is typed as Any and narrowed only where needed.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import app.quaravia.QuaraViaScreen
import app.checkin3.CheckInSettingsScreen
import app.feedback.FeedbackContentDestination
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Lambda

internal class SheetVariantLambda(
    @JvmField val navController: NavController,
    @JvmField val variant: Int,
) : Lambda<Unit>(4),
    Function4<Any, NavBackStackEntry, Composer, Int, Unit> {
    // Sheet variants receive a ColumnScope, the screen variant an AnimatedContentScope.
    @Suppress("UNUSED_ANONYMOUS_PARAMETER")
    override fun invoke(
        scope: Any,
        entry: NavBackStackEntry,
        composer: Composer,
        changed: Int,
    ) {
        // Variant 0 shows FeedbackContentDestination. Variant 1 casts the scope to
        // AnimatedContentScope, so any other scope throws a ClassCastException. Every other value
        // casts the controller to NavHostController, which throws for a plain NavController.
        when (variant) {
            0 -> {
                FeedbackContentDestination(navController, null, composer, 8)
            }

            1 -> {
                QuaraViaScreen(navController, scope as AnimatedContentScope, null, composer, 72)
            }

            else -> {
                CheckInSettingsScreen((navController as NavHostController), null, composer, 8)
            }
        }
        return Unit
    }
}
