/*
 * Collects export results into two Compose integer states and toggles a dialog: progress results
 * show it and update the counters, and any other result closes it after a pause.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.importdata.ExportResult
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield
import app.friendcode.dialog.ActionCallback

internal class ImportProgressCollector(
    private val controller: ActionCallback,
    private val progressState: MutableIntState,
    private val messageState: MutableIntState
) : FlowCollector<ExportResult> {
    override suspend fun emit(value: ExportResult) {
        // yield lets other coroutines run between emissions, and it throws if the collecting job
        // has been cancelled.
        yield()
        when (value) {
            is ExportResult.Progress -> {
                // Checking visibility first means show runs only on the first progress value, not
                // on every tick.
                if (!controller.isVisible.value) {
                    controller.show()
                }
                // The fields cross over here: end goes to progressState and start goes to
                // messageState.
                progressState.intValue = value.end
                messageState.intValue = value.start
            }

            else -> {
                // The one-second pause keeps the final state on screen before hiding, and it ends
                // early if the job is cancelled.
                delay(1000L)
                controller.hide()
            }
        }
    }
}
