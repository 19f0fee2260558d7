package app.navigation

import detail.DetailScreen
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInSheet
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// Content of a bottomSheetComposable (kind 0) or detailScreenComposable destination
class ShareOrDetailLambda(
    @JvmField val content: NavController,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // Kind must match the host. Kind 0 needs a ColumnScope scope and NavHostController content, and other
        // kinds need an AnimatedContentScope scope. Otherwise a cast throws ClassCastException.
        when (kind) {
            0 -> {
                NavigationHelpers.checkBottomSheetArgs(flags, scope as ColumnScope, "\$this\$bottomSheetComposable", entry, "it")
                ShareCheckInSheet.Content(content as NavHostController, null, composer, 8)
            }
            else -> {
                val screenScope = scope as AnimatedContentScope
                // This branch labels the receiver detailScreenComposable, unlike the other screen
                // branches here.
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$detailScreenComposable", entry, "it")
                DetailScreen.Content(content, screenScope, null, composer, 72)
            }
        }
    }
}
