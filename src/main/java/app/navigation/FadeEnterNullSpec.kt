/*
 * Picks a result by the kind fixed at construction and never reads the scope: kind 0 calls b_2.f
 * with null and 3, and any other kind returns j0.G0_2.a.
 */
package app.navigation

import kotlin.jvm.internal.Lambda

// Transitions of screenComposable destinations, chosen by kind
class FadeEnterNullSpec(
    arity: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(arity), Function1<j0.q_2, Any> {
    override fun invoke(scope: j0.q_2): Any =
        when (kind) {
            0 -> androidx.compose.animation.b_2.f(null, 3)
            else -> j0.G0_2.a
        }

    companion object {
        @JvmField
        val enterFadeSpec = FadeEnterNullSpec(1, 0)

        @JvmField
        val noneSpec = FadeEnterNullSpec(1, 1)
    }
}
