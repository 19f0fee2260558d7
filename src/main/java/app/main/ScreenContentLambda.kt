package app.main

import androidx.compose.runtime.Composer
import app.checkin.ui.ScreenActions
import app.bottomsheet.BottomSheetData
import app.bottomsheet.BottomSheetHost
import app.ui.bottomsheet.BottomSheetController
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.main.MainUiState
import androidx.compose.runtime.MutableState

class ScreenContentLambda(
    val screenState: MainUiState,
    val screenViewModel: BottomSheetController,
    val stateProvider: MutableState<BottomSheetData>,
) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // sheetScreen is read fresh on every run rather than remembered.
            val sheetScreen = stateProvider.value.sheetScreen
            val controller = screenViewModel
            val controllerChanged = composer.changed(controller)
            var remembered = composer.rememberedValue()
            // ScreenActions is rebuilt only when the controller changes, keeping one callback per
            // controller across recompositions.
            if (controllerChanged || remembered == Composer.Empty) {
                remembered = ScreenActions(controller, 2)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val bottomSheetLambda = remembered as () -> Unit

            BottomSheetHost(
                screenState,
                sheetScreen,
                bottomSheetLambda,
                composer,
                8,
            )
        }
    }
}
