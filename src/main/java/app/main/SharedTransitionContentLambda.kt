package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TooltipState
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import app.graphics.GraphicsLayerBlock
import app.screens.ScreenSource
import app.bottomsheet.TabInfo
import app.theme.AppColorPalette as AppColors
import app.theme.LocalAppColorPalette as LocalAppColors
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator

class SharedTransitionContentLambda(
    val scaffoldState: TooltipState,
    val navController: NavHostController,
    val screenSource: ScreenSource.Tool.Start,
    val screenContents: Map<ScreenSource.Tool, TabInfo>,
    val saveableStateHolder: MutableState<*>,
    val screenState: MainUiState,
    val contentPadding: BottomSheetNavigator,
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
            val modifier = Modifier.graphicsLayer(GraphicsLayerBlock(scaffoldState, 4))
            // MainContentLambda and ScaffoldContentLambda receive the same navController, so both
            // act on one navigation state.
            val content =
                composableLambda(
                    composer,
                    -1702870916,
                    true,
                    MainContentLambda(navController, screenSource, screenContents, saveableStateHolder, screenState),
                )
            Scaffold(
                modifier,
                null,
                content,
                null,
                null,
                0,
                containerColor,
                0L,
                null,
                composableLambda(composer, 746278258, true, ScaffoldContentLambda(navController, contentPadding, contentFlags)),
                composer,
                805306752,
                442,
            )
        }
    }
}
