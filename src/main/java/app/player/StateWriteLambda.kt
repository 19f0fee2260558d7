/*
 * Semantics block that stores the captured helper object in the receiver's semantics under the key
 * a2.w_2.b.
 */
package app.player

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class StateWriteLambda(
    private val helper: a2.u_2,
    private val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 0)
            receiver[a2.w_2.b] = helper
        else
            receiver[a2.w_2.b] = helper
    }
}
