package app.navigation

import about.AboutScreen
import dialog.DialogModal
import kotlin.jvm.internal.Lambda
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

// Content of a modalComposable (kind 0) or screenComposable destination
class ModalOrScreenLambda(
    @JvmField val content: NavHostController,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: NavBackStackEntry,
        composer: Composer,
        flags: Int,
    ) {
        // Kind 0 only type-checks scope, throwing ClassCastException for anything but AnimatedVisibilityScope.
        // Unlike the screen branch, it never checks flags or the entry.
        when (kind) {
            0 -> {
                // The modal body receives an AnimatedVisibilityScope scope
                scope as AnimatedVisibilityScope
                DialogModal.Content(content, null, composer, 8)
            }
            else -> {
                val screenScope = scope as AnimatedContentScope
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$screenComposable", entry, "it")
                AboutScreen.Content(content, null, composer, 8)
            }
        }
    }
}
