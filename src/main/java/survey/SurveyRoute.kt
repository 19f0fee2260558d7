package survey

import F2.g_2
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder
import theme.GradientColors
import x5.H_2

object SurveyRoute : NavGraphDecoder() {
    override fun getNavArguments(): List<x5.d_2> {
        return GradientColors.listOf(
            g_2.r(IdArgumentSetup, "id")
        )
    }

    override fun currentKey(): String = ROUTE

    object IdArgumentSetup : Function1<x5.g_2, Unit> {
        override fun invoke(builder: x5.g_2) {
            builder.a.a = H_2.j
        }
    }

    /**
     * The query keys here must match the arguments declared in getNavArguments.
     */
    val ROUTE = "research/survey?" + listOf("id").joinToString("&", transform = ArgumentPlaceholderLambda.instance)
}
