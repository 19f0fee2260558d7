/*
 * Wraps a deferred call as a no-argument function: kind 0 casts target to a MoodCategory callback
 * and calls it with argument, other kinds do nothing.
 */
package app.history.ui

import android.content.Context
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * 合成后的 lambda类.
 */
class MoodActionLambda(private val kind: Int, private val target: Any?, private val argument: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (MoodCategory) -> Unit).invoke(argument as MoodCategory)
            }

            else -> {
            }
        }
    }
}
