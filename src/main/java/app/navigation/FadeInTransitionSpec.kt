package app.navigation

import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination with a 1000 ms tween
class FadeInTransitionSpec(
    arity: Int,
) : Lambda<j0.I0_2>(arity), Function1<j0.q_2, j0.I0_2> {
    /**
     * Same call and arguments as SlideTransitionSpec2 kind 0, but typed as j0.I0_2.
     */
    override fun invoke(scope: j0.q_2): j0.I0_2 = androidx.compose.animation.b_2.f(k0.n_2.d(1000, 0, null, 6), 2)

    companion object {
        @JvmField
        val instance = FadeInTransitionSpec(1)
    }
}
