package app.main

import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.material3.TooltipState
import app.screens.ScreenSource
import app.bottomsheet.TabInfo
import app.theme.LocalSharedTransitionScope
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator

@OptIn(ExperimentalSharedTransitionApi::class)
class SharedTransitionLayoutLambda(
    val scaffoldState: TooltipState,
    val navController: NavHostController,
    val screenSource: ScreenSource.Tool.Start,
    val screenContents: Map<ScreenSource.Tool, TabInfo>,
    val saveableStateHolder: MutableState<*>,
    val screenState: MainUiState,
    val contentPadding: BottomSheetNavigator,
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
            val provided = LocalSharedTransitionScope provides scope
            CompositionLocalProvider(
                provided,
                composableLambda(
                    composer,
                    1699024993, true,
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
