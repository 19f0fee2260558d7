/*
 * Starts loadDataOrSkipScreen for non-null details on the view model's scope; invoke returns
 * without waiting for it, and null details do nothing.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

class CheckInDetailsSaveAction(
    private val viewModel: ReflectWriteViewModel,
) {
    suspend fun invoke(details: CheckInAndDetails?) {
        if (details != null) {
            viewModel.viewModelScope.launch { loadDataOrSkipScreen(viewModel, details) }
        }
    }
}
