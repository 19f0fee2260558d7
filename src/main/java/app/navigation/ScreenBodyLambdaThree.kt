package app.navigation

import kotlin.jvm.internal.Lambda
import settings.SettingsScreen

// Content of a screenComposable destination
class ScreenBodyLambdaThree(
    @JvmField val content: x5.k,
) : Lambda<Unit>(4), Function4<j0.o_2, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: j0.o_2,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Arguments are checked before SettingsScreen is composed; the strings name the receiver
        // and the entry.
        ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
        SettingsScreen.Content(content, null, composer, 8)
    }
}
