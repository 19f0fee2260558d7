package app.navigation

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInScreen
import profile.ProfileScreen
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// Content of screenComposable destinations, chosen by kind
class ScreenRouteContentLambda(
    @JvmField val content: NavController,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // Both branches check arguments the same way first. Kind 0 requires content to be an
        // NavHostController, or the cast throws ClassCastException. Other kinds hand content to ProfileScreen
        // unchanged.
        when (kind) {
            0 -> {
                ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
                CreateCheckInScreen.Content(content as NavHostController, null, null, composer, 8)
            }
            else -> {
                ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
                ProfileScreen.Content(content, null, composer, 8)
            }
        }
    }
}
