/*
 * Callback that clears a Compose-observed offline flag by setting it to false.
 */
package org.lanmenia.telviren.screens.home.tools.quotes

import androidx.compose.runtime.MutableState

class ResetOfflineFlag(
    val offlineFlag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        offlineFlag.value = false
    }
}
