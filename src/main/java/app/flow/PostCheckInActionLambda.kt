/*
 * Function object that acts by arity. 0 reads a Boolean state, 1 calls an optional callback, and
 * any other value performs an ActionCallback.
 */
package app.flow

import androidx.compose.runtime.MutableState
import app.friendcode.dialog.ActionCallback

class PostCheckInActionLambda(
    private val arity: Int,
    private val captured0: Any?
) : () -> Any? {
    override fun invoke(): Any? = when (arity) {
        0 -> (captured0 as MutableState<Boolean>).value
        1 -> { (captured0 as (() -> Unit)?)?.invoke(); Unit }
        else -> { (captured0 as ActionCallback).perform(); Unit }
    }
}
