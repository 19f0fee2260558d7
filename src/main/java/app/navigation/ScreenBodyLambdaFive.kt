package app.navigation

import help.HelpScreen
import kotlin.jvm.internal.Lambda

// Content of a screenComposable destination
class ScreenBodyLambdaFive(
    @JvmField val content: x5.k,
) : Lambda<Unit>(4), Function4<j0.o_2, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: j0.o_2,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Arguments are checked before HelpScreen is composed; the strings name the receiver and
        // the entry.
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        HelpScreen.Content(content, null, composer, 8)
    }
}
