package app.main

import androidx.compose.runtime.Composer
import app.bottomsheet.FriendsNavigationBar
import app.screens.ScreenSource
import app.bottomsheet.TabInfo
import app.state.ResetStateAction
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

class MainContentLambda(
    val navController: NavHostController,
    val screenSource: ScreenSource.Tool.Start,
    val screenContents: Map<ScreenSource.Tool, TabInfo>,
    val saveableStateHolder: MutableState<*>,
    val screenState: MainUiState,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Skips recomposition when the changed flags report nothing new and skipping is allowed.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = saveableStateHolder
            val stateChanged = composer.changed(state)
            var remembered = composer.rememberedValue()
            // Rebuilds the reset action only when the state holder changes or nothing is
            // remembered yet.
            if (stateChanged || remembered == Composer.Empty) {
                remembered = ResetStateAction(1, state)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onReset = remembered as () -> Unit

            // Unlike the reset action, NavHostScreenLambda is created anew on every composition.
            FriendsNavigationBar(
                navController,
                null,
                screenSource,
                screenContents,
                onReset,
                NavHostScreenLambda(screenState),
                composer,
                4104,
            )
        }
    }
}
