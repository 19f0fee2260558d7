package app.onboarding.addname

import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.AppUtils
import app.navigation.NavGraphDecoder

object AddNameRoute : NavGraphDecoder() {
    /**
     * Placeholders appear in the same order as the arguments declared in getNavArguments.
     */
    override val routePattern =
        "friends/addName?" + listOf("userId", "editPicture").joinToString("&") { "{$it}" }

    fun buildRoute(userId: String, editPicture: Boolean) =
        "friends/addName?" + AppUtils.buildQuery("userId" to userId, "editPicture" to editPicture)

    override fun getNavArguments() =
        listOf(
            navArgument("userId") { type = NavType.StringType },
            navArgument("editPicture") {
                type = NavType.BoolType
                // A route without editPicture opens with picture editing on.
                defaultValue = true
            },
        )
}
