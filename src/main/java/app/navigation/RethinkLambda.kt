package app.navigation

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailScreen
import reminder.ReminderSheet

// Content of a bottomSheetComposable (kind 0) or screenComposable destination
class RethinkLambda(
    @JvmField val content: x5.k,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Kind 0 casts scope to t0.s_2 and content to x5.C_2, and other kinds cast scope to
        // j0.o_2. Pairing a kind with the wrong host throws ClassCastException.
        when (kind) {
            0 -> {
                NavigationHelpers.checkBottomSheetArgs(flags, scope as t0.s_2, "\$this\$bottomSheetComposable", entry, "it")
                ReminderSheet.Content(content as x5.C_2, null, composer, 8)
            }
            else -> {
                val screenScope = scope as j0.o_2
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$screenComposable", entry, "it")
                // The screen scope is passed through to RethinkDetailScreen as its second
                // argument.
                RethinkDetailScreen.Content(content, screenScope, null, composer, 72)
            }
        }
    }
}
