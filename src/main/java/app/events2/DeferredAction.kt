/*
 * A Runnable whose kind decides its work. Kind 0 passes the SelectCityAction to its own executor
 * wrapped in a PendingTask of kind 1. Any other kind clears a flag on the target and hands a
 * stored event back to it.
 */
package app.events2

import androidx.compose.ui.platform.a_2

import tasks.PendingTask

class DeferredAction(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val action = target as SelectCityAction
                action.executor.execute(PendingTask(action, 1))
            }

            else -> {
                val view = target as a_2
                view.D0 = false
                // `!!` throws when no event is stored, and a stored event other than a hover exit
                // throws below.
                val motionEvent = view.x0!!
                // 10 is MotionEvent.ACTION_HOVER_EXIT
                if (motionEvent.actionMasked != 10) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.M(motionEvent)
            }
        }
    }
}
