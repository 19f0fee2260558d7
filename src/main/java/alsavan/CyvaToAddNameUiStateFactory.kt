package alsavan

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.addname.CyvaToAddNameViewModel

/** Builds the burn's name screen state, with the title under the name the view model gives it. */
internal fun CyvaToAddNameUiState(
    title: StateFlow<String>,
    onSaveClick: (String) -> Unit,
    onNavBack: () -> Unit,
) = CyvaToAddNameUiState(
    title as StateFlow<*>,
    CyvaToAddNameViewModel.SaveDisplayNameAction(onSaveClick),
    CyvaToAddNameViewModel.PopBackStackAction(onNavBack),
)
