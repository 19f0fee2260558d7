/*
 * Records the chosen share mode as the last mode used in the sharing preferences.
 */
package app.checkin.share

import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class ShareModeSetter(
    private val viewModel: ShareCheckInViewModel,
    private val shareMode: ShareVisibility,
) {
    suspend operator fun invoke() {
        // The flag is compared against currentShareMode before the write, so picking the current
        // mode again sets it to false.
        viewModel.shareModeChanged.value = shareMode != viewModel.currentShareMode
        viewModel.dataStoreManager.setSharingPreferences(
            viewModel.sharingPreferences.value.copy(lastShareMode = shareMode),
        )
    }
}
