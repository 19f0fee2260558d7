package burn.negative.delete

import burndelete.DeleteCyvaToActions
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel

// The names the delete sheet of a burn reads, over what its view model offers.

/** The sheet's state: delete, or go back without deleting. */
typealias DeleteCyvaToUiState = DeleteCyvaToActions

/** Cancelling (the dismiss icon or the second button) goes back without deleting. */
val DeleteCyvaToActions.onCancel: () -> Unit get() = onNavigateBack

val DeleteCyvaToViewModel.uiState: DeleteCyvaToUiState get() = actions
