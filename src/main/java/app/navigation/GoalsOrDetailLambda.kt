package app.navigation

import insight.InsightScreen
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.education.goals.GoalsSheet

// Content of a bottomSheetComposable (kind 0) or screenComposable destination
class GoalsOrDetailLambda(
    @JvmField val content: x5.k,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<Any, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: Any,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Kind must match the host. Kind 0 needs a t0.s_2 scope and x5.C_2 content, and other
        // kinds need a j0.o_2 scope. Otherwise a cast throws ClassCastException.
        when (kind) {
            0 -> {
                NavigationHelpers.checkBottomSheetArgs(flags, scope as t0.s_2, "\$this\$bottomSheetComposable", entry, "it")
                GoalsSheet.Content(content as x5.C_2, null, composer, 8)
            }
            else -> {
                val screenScope = scope as j0.o_2
                ScreenHelpers.validateScreenArgs(flags, screenScope, "\$this\$screenComposable", entry, "it")
                // The screen scope is passed through to InsightScreen as its second argument.
                InsightScreen.Content(content, screenScope, null, composer, 72)
            }
        }
    }
}
