package app.navigation

import kotlin.jvm.internal.Lambda

// Transitions of screenComposable destinations, chosen by kind
class FadeTransitionSpec2(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function1<j0.q_2, Any> {
    /**
     * Every kind except 0 returns j0.G0_2.a.
     */
    override fun invoke(scope: j0.q_2): Any =
        when (kind) {
            // This spec passes 0 and 7, while the other specs here pass a nonzero first value and
            // 6.
            0 -> androidx.compose.animation.b_2.e(k0.n_2.d(0, 0, null, 7), 2)
            else -> j0.G0_2.a
        }

    companion object {
        @JvmField
        val fadeSpec = FadeTransitionSpec2(1, 0)

        @JvmField
        val noneSpec = FadeTransitionSpec2(1, 1)
    }
}
