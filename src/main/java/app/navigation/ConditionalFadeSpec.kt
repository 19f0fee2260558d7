package app.navigation

import kotlin.jvm.internal.Lambda
import app.mood.ui2.ToolsRoute

// Transition of a screenComposable destination, chosen by the initial route
class ConditionalFadeSpec(
    arity: Int,
) : Lambda<Any>(arity), Function1<j0.q_2, Any> {
    override fun invoke(scope: j0.q_2): Any {
        // Reads the route of scope.c()'s entry. The Tools route gets b_2.e with a 200 spec, and
        // any other route gets q_2.a with 1 and 480.
        val route = (scope.c() as x5.h_2).b.o
        if (route == ToolsRoute.route) return androidx.compose.animation.b_2.e(k0.n_2.d(200, 0, null, 6), 2)
        return j0.q_2
            .a(
                scope,
                1,
                k0.n_2.d(480, 0, null, 6),
                4,
            )
    }

    companion object {
        @JvmField
        val instance = ConditionalFadeSpec(1)
    }
}
