/*
 * Screen body for SettingsScreen: each invocation first hands the arguments to
 * ScreenHelpers.validateScreenArgs, then composes SettingsScreen with the held controller, null
 * and the Composer.
 */
package app.navigation

import kotlin.jvm.internal.Lambda
import settings.SettingsScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

// Content of a screenComposable destination
class ScreenBodyLambdaThree(
    @JvmField val content: NavController,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // Validation runs before composition, so a thrown failure leaves SettingsScreen
        // uncomposed.
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        SettingsScreen.Content(content, null, composer, 8)
    }
}
