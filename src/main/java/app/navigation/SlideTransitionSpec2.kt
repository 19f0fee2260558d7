/*
 * Three shared instances pick by kind and ignore the scope: slideEnter (0) calls b_2.f with
 * k0.n_2.d(1000, 0, null, 6) and 2, slideExit (1) calls b_2.f with null and 3, and noneSpec
 * returns j0.I0_2.a.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

// Transitions of screenComposable destinations, chosen by kind
class SlideTransitionSpec2(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function1<j0.q_2, Any> {
    override fun invoke(scope: j0.q_2): Any =
        when (kind) {
            0 -> androidx.compose.animation.b_2.f(k0.n_2.d(1000, 0, null, 6), 2)
            1 -> androidx.compose.animation.b_2.f(null, 3)
            else -> j0.I0_2.a
        }

    companion object {
        @JvmField
        val slideEnter = SlideTransitionSpec2(1, 0)

        @JvmField
        val slideExit = SlideTransitionSpec2(1, 1)

        @JvmField
        val noneSpec = SlideTransitionSpec2(1, 2)
    }
}
