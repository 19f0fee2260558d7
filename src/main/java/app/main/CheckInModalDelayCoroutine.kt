package app.main

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.main.CheckInPopupsEffect
import org.lanmenia.telviren.screens.main.MainViewModel

/** Waits one second after each check-in, then launches the check-in popups
 * on the view model's scope. */
internal class CheckInModalDelayCoroutine(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke(
        checkInInfo: CheckInInfo,
    ) {
        // The wait suspends the caller, so popups start only a second later.
        delay(1000L)
        // Launched on viewModelScope, so the popups outlive this call and are cancelled with the
        // view model.
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            CheckInPopupsEffect(viewModel)(this)
        }
    }
}
