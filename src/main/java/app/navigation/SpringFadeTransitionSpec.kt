package app.navigation

import kotlin.jvm.internal.Lambda

// Transition of a screenComposable destination: 1000 ms transition combined with a scale to 0
class SpringFadeTransitionSpec(
    arity: Int,
) : Lambda<Any>(arity), Function1<j0.q_2, Any> {
    override fun invoke(args: j0.q_2): Any {
        val fade: j0.I0_2 = androidx.compose.animation.b_2.f(k0.n_2.d(1000, 0, null, 6), 2)
        // Built with the same arguments as the fade's spec. Change both together so the fade and
        // the scale stay aligned.
        val scaleSpec: k0.C0_2 = k0.n_2.d(1000, 0, null, 6)
        val transformOrigin: Long = f1.F0_2.b
        return fade.b(j0.J0_2(j0.r1_2(null, null, null, j0.S0_2(0.0f, transformOrigin, scaleSpec), false, null, 55)))
    }

    companion object {
        @JvmField
        val instance = SpringFadeTransitionSpec(1)
    }
}
