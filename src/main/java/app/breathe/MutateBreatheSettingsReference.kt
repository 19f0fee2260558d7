/*
 * Provides a function object that takes a duration in seconds and a haptic flag, and starts saving
 * them through the view model.
 */
package app.breathe

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.a_2
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.tools.breathe.detail.BreatheDetailViewModel

class MutateBreatheSettingsReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int) : a_2(arity, receiver, owner, name, signature, flags), Function2<Long, Boolean, Unit> {

    override fun invoke(durationSeconds: Long, enabled: Boolean) {
        val viewModel = a as BreatheDetailViewModel
        // Launching on viewModelScope with uiContext makes invoke return at once; the save runs
        // later and is cancelled if the view model is cleared first.
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            mutateBreatheSettingsCoroutine(viewModel, durationSeconds, enabled)
        }
    }
}
