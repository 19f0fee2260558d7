/*
 * Builds the share-app education state from the remote config's timezone value and a callback that
 * pops this screen through the delegated navigation host.
 */
package org.lanmenia.telviren.screens.education.shareapp

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.remote2.RemoteConfigSource
import app.brivevex.ShareAppEducationUiState
import app.util.BaseViewModel

class ShareAppEducationViewModel(
    remoteConfigService: RemoteConfigSource,
) : BaseViewModel<Unit>(),
    NavigationHost by NavEventSender() {

    val shareAppHandler = ShareAppEducationUiState(remoteConfigService.timezone, { popBackStack() })
}
