package app.navigation

import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInScreen
import profile.ProfileScreen

// Content of screenComposable destinations, chosen by kind
class ScreenRouteContentLambda(
    @JvmField val content: x5.k,
    @JvmField val kind: Int,
) : Lambda<Unit>(4), Function4<j0.o_2, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: j0.o_2,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Both branches check arguments the same way first. Kind 0 requires content to be an
        // x5.C_2, or the cast throws ClassCastException. Other kinds hand content to ProfileScreen
        // unchanged.
        when (kind) {
            0 -> {
                ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
                CreateCheckInScreen.Content(content as x5.C_2, null, null, composer, 8)
            }
            else -> {
                ScreenHelpers.validateScreenArgs(flags, scope, "\$this\$screenComposable", entry, "it")
                ProfileScreen.Content(content, null, composer, 8)
            }
        }
    }
}
