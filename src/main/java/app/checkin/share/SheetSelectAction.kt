/*
 * Submits the share with the visibility the state holds at click time, because sheetVisible.value
 * is read inside invoke.
 */
package app.checkin.share

import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInUiState

class SheetSelectAction(
    private val viewModel: ShareCheckInUiState,
    private val sheetVisible: MutableState<ShareVisibility>
) : () -> Unit {
    override fun invoke() {
        viewModel.onShareClick(sheetVisible.value)
    }
}
