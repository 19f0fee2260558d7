package app.history.ui

import G0.T0_2
import G0.g1_2
import G0.h1_2
import Gd.b_2
import app.analyze.HistoryEntryHandler
import app.model.HistoryEntry
import app.segment.f_2

/**
 * 合成后的 lambda类.
 */
class MoodStateActionLambda(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Any {
    override fun invoke(): Any {
        // Kind 0 calls the handler and returns Unit. Any other kind returns true whether or not
        // the Hidden check lets b_2.d run.
        return when (kind) {
            0 -> {
                (target as HistoryEntryHandler).invoke(argument as HistoryEntry)
                Unit
            }

            else -> {
                val self = target as g1_2
                if (self.c.d.invoke(h1_2.Hidden)) {
                    b_2.d(argument as f_2, null, null, T0_2(self, null), 3)
                }

                true
            }
        }
    }
}
