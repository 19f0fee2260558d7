package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.graphics.GraphicsLayerBlock
import app.screens.ScreenSource
import app.bottomsheet.TabInfo
import app.theme.AppColors
import app.theme.LocalAppColors
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState

class SharedTransitionContentLambda(
    val scaffoldState: J0.o4_2,
    val navController: x5.C_2,
    val screenSource: ScreenSource.Tool.Start,
    val screenContents: Map<ScreenSource.Tool, TabInfo>,
    val saveableStateHolder: M0.t0_2<*>,
    val screenState: MainUiState,
    val contentPadding: H0.c_2,
    val contentFlags: Int,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when the changed flags report nothing new and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The container color is read from LocalAppColors, so it follows theme changes.
            val containerColor = (composer.consume(LocalAppColors) as AppColors).background()
            val modifier = androidx.compose.ui.graphics.a_2.a(Modifier, GraphicsLayerBlock(scaffoldState, 4))
            // MainContentLambda and ScaffoldContentLambda receive the same navController, so both
            // act on one navigation state.
            val content =
                U0.c_2.b(
                    -1702870916,
                    composer,
                    MainContentLambda(navController, screenSource, screenContents, saveableStateHolder, screenState),
                )
            J0.t2_2.a(
                modifier,
                null,
                content,
                null,
                null,
                0,
                containerColor,
                0L,
                null,
                U0.c_2.b(746278258, composer, ScaffoldContentLambda(navController, contentPadding, contentFlags)),
                composer,
                805306752,
                442,
            )
        }
    }
}
