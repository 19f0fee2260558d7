/*
 * Ignores its scope, so every navigation change gets the one value whatever the routes; reuse the
 * shared arity-1 instance.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination: always j0.G0_2.a
class DefaultNoTransitionSpec(
    arity: Int,
) : Lambda<j0.G0_2>(arity), Function1<j0.q_2, j0.G0_2> {
    override fun invoke(scope: j0.q_2): j0.G0_2 = j0.G0_2.a

    companion object {
        @JvmField
        val instance = DefaultNoTransitionSpec(1)
    }
}
