/*
 * Writes the always-ask-to-share flag into the sharing preferences and keeps the other fields of
 * the current preferences value.
 */
package app.checkin.share

import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInViewModel

class AlwaysAskShareMutator(
    private val viewModel: ShareCheckInViewModel,
    private val alwaysAsk: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.dataStoreManager.setSharingPreferences(
            viewModel.sharingPreferences.value.copy(alwaysAskToShare = alwaysAsk),
        )
    }
}
