/*
 * MainViewModel.onStart runs this on Dispatchers.IO, and it fetches the remote flags through the
 * model's remote config service.
 */
package org.lanmenia.telviren.screens.main

import kotlinx.coroutines.CoroutineScope

internal class OnStartCoroutine(private val model : MainViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.remoteConfigService.fetchRemoteFlags()
    }

}
