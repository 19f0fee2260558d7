package app.main

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import app.screens.ScreenSource
import app.bottomsheet.TabInfo
import app.theme.LocalSharedTransitionScope
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState

@OptIn(ExperimentalSharedTransitionApi::class)
class SharedTransitionLayoutLambda(
    val scaffoldState: J0.o4_2,
    val navController: x5.C_2,
    val screenSource: ScreenSource.Tool.Start,
    val screenContents: Map<ScreenSource.Tool, TabInfo>,
    val saveableStateHolder: M0.t0_2<*>,
    val screenState: MainUiState,
    val contentPadding: H0.c_2,
    val contentFlags: Int,
) : Lambda<Unit>(3),
    Function3<SharedTransitionScope, Composer, Int, Unit> {
    override fun invoke(
        scope: SharedTransitionScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the caller leaves the scope's flag unset, compare scope here and record changed or
        // unchanged.
        val dirty =
            if ((changed and 0xe) == 0) {
                changed or (if (composer.changed(scope)) 4 else 2)
            } else {
                changed
            }
        // Skipping also requires scope to be unchanged, not only the other arguments.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The scope is bound to LocalSharedTransitionScope for all the content below.
            val provided = LocalSharedTransitionScope.b(scope)
            M0.B_2.a(
                provided,
                U0.c_2.b(
                    1699024993,
                    composer,
                    SharedTransitionContentLambda(
                        scaffoldState,
                        navController,
                        screenSource,
                        screenContents,
                        saveableStateHolder,
                        screenState,
                        contentPadding,
                        contentFlags,
                    ),
                ),
                composer,
                56,
            )
        }
    }
}
