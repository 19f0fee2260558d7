package app.navigation

import account.AccountScreen
import kotlin.jvm.internal.Lambda

// Content of a screenComposable destination
class ScreenBodyLambdaFour(
    @JvmField val content: x5.C_2,
) : Lambda<Unit>(4), Function4<j0.o_2, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: j0.o_2,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Arguments are checked before AccountScreen is composed; the strings name the receiver
        // and the entry.
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        AccountScreen.Content(content, null, composer, 8)
    }
}
