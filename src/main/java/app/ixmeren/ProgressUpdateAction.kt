/*
 * A seek callback. Each float launches SeekAudioProgressLambda in the view model's scope and then
 * stores the same float in audioProgressState.
 */
package app.ixmeren

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class ProgressUpdateAction(
    private val receiver: IxmeRenViewModel
) : (Float) -> Unit {
    override fun invoke(floatValue: Float) {
        val scope = receiver.viewModelScope
        val coroutine = SeekAudioProgressLambda(receiver, floatValue, null)
        scope.launch {
            @Suppress("UNCHECKED_CAST")
            (coroutine as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        // This runs right after the launch, without waiting for the seek. The loop retries until
        // compareAndSet swaps from the value just read, so it ends with floatValue stored.
        do {
            val existingValue = receiver.audioProgressState.value
        } while (!receiver.audioProgressState.compareAndSet(existingValue, floatValue))
    }
}
