package app.history.ui

import app.analyze.HistoryEntryHandler
import app.model.HistoryEntry

/**
 * 合成后的 lambda类.
 */
class MoodStateActionLambda(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 calls the handler and returns Unit. Any other kind returns true whether or not
        // the Hidden check lets the sheet-hide launch run.
        return when (kind) {
            0 -> {
                (target as HistoryEntryHandler).invoke(argument as HistoryEntry)
                Unit
            }

            else -> {
                true
            }
        }
    }
}
