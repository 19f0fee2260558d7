package app.checkin

import g.a_2

/**
 * Shared singleton callback that accepts any a_2 value and does nothing.
 */
object UnitLambda : (a_2) -> Unit {

    override fun invoke(value: a_2) {
        // Ignores its argument.
    }
}
