package app.navigation

import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination: always j0.G0_2.a
class EmptyTransitionSpec(
    arity: Int,
) : Lambda<j0.G0_2>(arity), Function1<j0.q_2, j0.G0_2> {
    override fun invoke(scope: j0.q_2): j0.G0_2 = j0.G0_2.a

    /**
     * Shared instance; invoke ignores scope, so every destination can reuse this one.
     */
    companion object {
        @JvmField
        val instance = EmptyTransitionSpec(1)
    }
}
