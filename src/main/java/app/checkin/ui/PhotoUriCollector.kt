package app.checkin.ui

import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel

/**
 * Handles each emitted string; a non-blank one starts collecting the check-in.
 */
internal fun PhotoUriCollector(
    viewModel: CheckInDetailPageViewModel
): suspend (String) -> Unit = { uriString ->
    if (uriString.isNotBlank()) {
        // Blank strings are ignored, so an empty emission never triggers collection.
        viewModel.collectCheckIn()
    }
}
