package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.components.NavBarContent
import app.theme.AppColors
import app.theme.LocalAppColors
import kotlin.jvm.internal.Lambda

class ScaffoldContentLambda(
    val navController: x5.C_2,
    val contentPadding: H0.c_2,
    val contentFlags: Int,
) : Lambda<Unit>(3),
    Function3<t0.n0_2, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        innerPadding: t0.n0_2,
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when the changed flags report nothing new and skipping is allowed.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The background comes from LocalAppColors at composition time, so a theme change
            // recomposes this with the new color.
            J0.c3_2.a(
                t0.N0_2.b(
                    androidx.compose.foundation.layout.g_2.d(
                        androidx.compose.foundation.a_2.c(
                            Modifier,
                            (composer.consume(LocalAppColors) as AppColors).background(),
                            f1.q0_2.a,
                        ),
                        1.0f,
                    ),
                ),
                null,
                0L,
                0L,
                0.0f,
                0.0f,
                null,
                U0.c_2.b(-25854771, composer, NavBarContent(navController, contentPadding, contentFlags, 1)),
                composer,
                12582912,
                126,
            )
        }
    }
}
