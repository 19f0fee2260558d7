package app.navigation

import about.AboutScreen
import dialog.DialogModal
import kotlin.jvm.internal.Lambda

// Content of a modalComposable (kind 0) or screenComposable destination
class ModalOrScreenLambda(
    @JvmField val content: x5.C_2,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Kind 0 only type-checks scope, throwing ClassCastException for anything but j0.U_2.
        // Unlike the screen branch, it never checks flags or the entry.
        when (kind) {
            0 -> {
                // The modal body receives a j0.U_2 scope
                scope as j0.U_2
                DialogModal.Content(content, null, composer, 8)
            }
            else -> {
                val screenScope = scope as j0.o_2
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$screenComposable", entry, "it")
                AboutScreen.Content(content, null, composer, 8)
            }
        }
    }
}
