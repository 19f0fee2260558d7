package app.main

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import org.lanmenia.telviren.screens.main.MainScreen
import org.lanmenia.telviren.screens.main.MainViewModel
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.BottomSheetNavigator

internal class MainScreenContentLambda(
    private val viewModel: MainViewModel,
    private val modalState: NavHostController,
    private val callbacks: BottomSheetNavigator,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Ignores the incoming changed value and passes the captured bits with the lowest bit
        // forced on through updateChangedFlags.
        MainScreen(
            viewModel = viewModel,
            modalState = modalState,
            callbacks = callbacks,
            composer = composer,
            changed = updateChangedFlags(changedBits or 1),
        )
    }
}
