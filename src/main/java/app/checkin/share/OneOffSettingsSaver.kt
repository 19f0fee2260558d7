/*
 * Stores the current friend selection as one-off share settings, made of the selected friends'
 * document ids and the last share mode, then navigates back.
 */
package app.checkin.share

import org.lanmenia.telviren.data.local.datamanager.OneOffShareSettings
import app.navigation.NavigationHost
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class OneOffSettingsSaver(private val viewModel: ShareCheckInViewModel) {
    suspend operator fun invoke() {
        viewModel.dataStoreManager.setSharingPreferences(
            viewModel.sharingPreferences.value.copy(
                oneOffShareSettings = OneOffShareSettings(
                    viewModel.selectedFriends.value.map { it.documentId },
                    viewModel.sharingPreferences.value.lastShareMode,
                ),
            ),
        )
        // Back navigation runs only after the preferences write has returned.
        viewModel.popBackStack()
    }
}
