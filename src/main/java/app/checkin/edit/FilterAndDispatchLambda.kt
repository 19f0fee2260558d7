package app.checkin.edit

import M0.t0_2
import M1.F_2
import j0.X0_2

/**
 * kind selects the body, and captured must match it: a t0_2<F_2> for 0, a g_2 for 1, an Int
 * otherwise, or the cast throws.
 */
class FilterAndDispatchLambda(val captured: Any, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val tfv = p1 as F_2
            val regex = Regex("^-?[0-9]{0,3}\$") // Up to three digits with an optional leading minus
            val wholeOldText = tfv.a.a
            // Edits that don't match are dropped and the state keeps its old value. Both "" and
            // "-" match.
            if (wholeOldText.matches(regex)) {
                SheetHeight
                @Suppress("UNCHECKED_CAST")
                val textState = captured as t0_2<F_2>
                textState.value = tfv
            }
            Unit
        }
        1 -> {
            val contentDrawScope = p1 as h1.b_2
            contentDrawScope.D1()
            val drawModifiers = (captured as androidx.compose.animation.g_2).p
            if (drawModifiers.size > 1) {
                Ma.t_2.F(drawModifiers, X0_2(0))
            }
            val size = drawModifiers.size
            for (index in 0 until size) {
                drawModifiers[index].a(contentDrawScope)
            }
            Unit
        }
        else -> {
            p1 as J6.b_2
            captured as Int
        }
    }
}
