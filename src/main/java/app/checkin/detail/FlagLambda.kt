/*
 * Kind 0 sets a boolean state to false and returns Unit. Any other kind returns target itself,
 * cast to ArrayList.
 */
package app.checkin.detail

import androidx.compose.runtime.MutableState

class FlagLambda(
    private val kind: Int,
    private val target: Any
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            target as MutableState<Boolean>
            target.value = false
            Unit
        }
        else -> {
            target as ArrayList<*>
        }
    }
}
