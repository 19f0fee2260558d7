package app.grateful.addname

import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.PopBackStackAction
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.SaveDisplayNameAction

/** Builds the name screen's state under the names the view model gives its parts. */
fun GratefulAddNameUiState(
    onNavBack: () -> Unit,
    onSaveClick: (String) -> Unit,
    title: StateFlow<String>,
    momentsSize: StateFlow<Int>,
) = GratefulAddNameUiState(title as StateFlow<*>, momentsSize, SaveDisplayNameAction(onSaveClick), PopBackStackAction(onNavBack))
