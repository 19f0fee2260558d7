/*
 * Suspends while it forwards every export result from the UI state into an
 * ImportProgressCollector, which drives the dialog and the two integer states.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import androidx.compose.runtime.MutableIntState
import app.friendcode.dialog.ActionCallback

internal suspend fun confirmImportCheckIn(
    uiState: SecurityDataUiState,
    controller: ActionCallback,
    progressState: MutableIntState,
    messageState: MutableIntState
) {
    // collect returns only when the flow completes or the calling coroutine is cancelled, so the
    // launching job stays active for the whole flow.
    uiState.exportDataProgress.collect(
        ImportProgressCollector(
            controller = controller,
            progressState = progressState,
            messageState = messageState
        )
    )
}
