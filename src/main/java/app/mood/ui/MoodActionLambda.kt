/*
 * Selects by switchingField: 0 runs controller for its side effect, 1 returns the moodCategory of
 * the Mood it yields, and other values do nothing.
 */
package app.mood.ui

import org.lanmenia.telviren.data.local.entity.Mood

class MoodActionLambda(
    private val controller: Any,
    private val switchingField: Int
) : Function0<Any?> {

    override fun invoke(): Any? = when (switchingField) {

        0 -> {
            (controller as Function0<*>).invoke()
            Unit
        }

        1 -> (controller as Function0<Mood>).invoke().moodCategory

        else -> {
            Unit
        }
    }
}
