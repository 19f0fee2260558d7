package app.navigation

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.home.ToolsHomeScreen
import picker.PickerSheet
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// Content of a bottomSheetComposable (kind 0) or screenComposable destination
class BottomSheetOrToolLambda(
    @JvmField val content: NavController,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // Kind must match the host. Kind 0 casts scope to ColumnScope and content to NavHostController, and other
        // kinds cast scope to AnimatedContentScope. A mismatch throws ClassCastException before anything is
        // composed.
        when (kind) {
            0 -> {
                NavigationHelpers.checkBottomSheetArgs(flags, scope as ColumnScope, "\$this\$bottomSheetComposable", entry, "it")
                PickerSheet.Content(content as NavHostController, null, composer, 8)
            }
            else -> {
                val screenScope = scope as AnimatedContentScope
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$screenComposable", entry, "it")
                // Unlike the sheet branch, this one hands the scope itself to the screen.
                ToolsHomeScreen.Content(content, null, screenScope, composer, 520)
            }
        }
    }
}
