package app.onboarding.regulate

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object Step9RegulateRoute : NavGraphDecoder() {

    override val route = "step9Regulate?" +
        arrayOf("strategyId").joinToString("&", transform = ArgumentPlaceholderLambda)

    override val navArguments
        get() =
            listOf(
                navArgument("strategyId") {
                    type = NavType.StringType
                    // Nullable so the screen can be opened without a strategyId; the query-style
                    // "?" in the route lets it be left out.
                    nullable = true
                },
            )
}
