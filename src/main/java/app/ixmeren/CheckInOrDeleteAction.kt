package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel

class CheckInOrDeleteAction(
    private val kind: Int,
    private val receiver: Any
) : () -> Unit {
    override fun invoke() {
        // kind 0 expects a IxmeRenViewModel receiver; any other kind expects a
        // DeleteDataViewModel, and a mismatch makes the cast throw.
        if (kind == 0) {
            val viewModel = receiver as IxmeRenViewModel
            viewModel.viewModelScope.launch {
                startRecording()
            }
        } else {
            val viewModel = receiver as DeleteDataViewModel
            val scope = viewModel.viewModelScope
            val dispatcher = viewModel.getUiContext()
            scope.launch(dispatcher) {
                deleteAllData()
            }
        }
    }
}
