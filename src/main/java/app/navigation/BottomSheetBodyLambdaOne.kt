package app.navigation

import kotlin.jvm.internal.Lambda
import options.OptionsSheet

// Content of a bottomSheetComposable destination
class BottomSheetBodyLambdaOne(
    @JvmField val content: x5.C_2,
) : Lambda<Unit>(4), Function4<t0.s_2, x5.h_2, M0.l_2, Int, Unit> {
    override fun invoke(
        scope: t0.s_2,
        entry: x5.h_2,
        composer: M0.l_2,
        flags: Int,
    ) {
        // Throws NullPointerException naming the receiver or the entry if either is null, before
        // OptionsSheet is composed.
        NavigationHelpers.checkBottomSheetArgs(flags, scope, "\$this\$bottomSheetComposable", entry, "it")
        OptionsSheet.Content(content, null, composer, 8)
    }
}
