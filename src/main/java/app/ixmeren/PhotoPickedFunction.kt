/*
 * Processes a picked photo Uri by launching processPickedPhoto in the view model's scope on its
 * background context, so invoke returns before processing finishes.
 */
package app.ixmeren

import android.net.Uri
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PhotoPickedFunction(private val viewModel: IxmeRenViewModel) : (Uri) -> Unit {
    override fun invoke(p1: Uri) {
        viewModel.viewModelScope.launch(viewModel.bgContext) {
            viewModel.processPickedPhoto(p1)
        }
    }
}
