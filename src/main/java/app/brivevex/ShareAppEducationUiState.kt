/*
 * Holds the link to share and the callback that closes the screen.
 */
package app.brivevex

import org.lanmenia.telviren.screens.education.shareapp.ShareAppEducationViewModel

data class ShareAppEducationUiState(
    val shareLink: String,
    val onBack: () -> Unit,
)
