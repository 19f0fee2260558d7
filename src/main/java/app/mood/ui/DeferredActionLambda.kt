/*
 * Packs three deferred actions into one no-argument function, picked by switcherTarget.
 */
package app.mood.ui

import android.content.Context
import app.ui.graphics2.handleContextString

class DeferredActionLambda(
    private val switcherTarget: Int,
    private val firstParam: Any,
    private val localBinding: Any?
) : Function0<Any?> {

    override fun invoke(): Any? {
        // 0 passes localBinding to the firstParam callback, 1 does nothing, and any other value
        // casts both fields to Context and String for handleContextString.
        return when (switcherTarget) {

            0 -> {
                (firstParam as Function1<Any?, Unit>).invoke(localBinding)
                Unit
            }
            1 -> {
                Unit
            }
            else -> handleContextString(firstParam as Context, localBinding as String)
        }
    }
}
