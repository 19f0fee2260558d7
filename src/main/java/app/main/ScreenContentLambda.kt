/*
 * Composes the bottom sheet body. It reads the requested sheet from the mutable state and lets
 * BottomSheetHost show it, with hiding routed to the controller.
 */
package app.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.bottomsheet.BottomSheetData
import app.bottomsheet.BottomSheetHost
import app.ui.bottomsheet.BottomSheetController
import org.lanmenia.telviren.screens.main.MainUiState

/** The body of the main screen's bottom sheet: the sheet [stateProvider] asks for. */
class ScreenContentLambda(
    val screenState: MainUiState,
    val screenViewModel: BottomSheetController,
    val stateProvider: MutableState<BottomSheetData>,
) {
    @Composable
    fun Content() {
        // Reading stateProvider.value inside Content makes this recompose whenever a different
        // sheet is requested.
        val sheetScreen = stateProvider.value.sheetScreen
        BottomSheetHost.showBottomSheet(
            screenState,
            sheetScreen,
            { screenViewModel.hide() },
        )
    }
}
