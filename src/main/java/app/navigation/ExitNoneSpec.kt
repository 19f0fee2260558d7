package app.navigation

import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination: always j0.I0_2.a
class ExitNoneSpec(
    arity: Int,
) : Lambda<j0.I0_2>(arity), Function1<j0.q_2, j0.I0_2> {
    override fun invoke(scope: j0.q_2): j0.I0_2 = j0.I0_2.a

    /**
     * One instance serves every use, since invoke ignores its scope.
     */
    companion object {
        @JvmField
        val instance = ExitNoneSpec(1)
    }
}
