/*
 * Retries the last prompt in a viewModelScope coroutine on the Default dispatcher, so the caller
 * returns without waiting for the retry.
 */
package app.flow

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

fun ReflectWriteViewModel.retry() {
    viewModelScope.launch(Dispatchers.Default) {
        this@retry.retryLastPrompt()
    }
}
