/*
 * Runs as a coroutine effect that sends the view model a PromptBiometricAuthentication UI event
 * only when it reports that verification is required.
 */
package org.lanmenia.telviren.screens.main

import kotlinx.coroutines.CoroutineScope

internal class BiometricAuthEffect(
    private val model: MainViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (model.isVerificationRequired()) {
            model.sendEvent(MainViewModel.UiEvent.PromptBiometricAuthentication)
        }
    }
}
