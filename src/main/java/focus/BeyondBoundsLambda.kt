/*
 * Asks a focus target to move focus in the stored direction, treating a null answer as false.
 */
package focus

import androidx.compose.ui.focus.FocusTargetNode

class BeyondBoundsLambda(val direction: Int) : (FocusTargetNode) -> Boolean {
    override fun invoke(it: FocusTargetNode) =
        FocusTransactions.requestFocusInDirection(it, direction) ?: false
}
