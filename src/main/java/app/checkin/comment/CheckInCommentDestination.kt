package app.checkin.comment

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.navArgument
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object CheckInCommentDestination : NavGraphDecoder() {
    /**
     * Placeholders are built from these names, so each must match a navArgument name in
     * getNavArguments.
     */
    val ROUTE = "ixmeRen/comment?" + arrayOf("checkInId").joinToString("&", transform = ArgumentPlaceholderLambda)

    private object CheckInIdArgument : (NavArgumentBuilder) -> Unit {
        override fun invoke(builder: NavArgumentBuilder) {
            builder.type = androidx.navigation.NavType.StringType
        }
    }

    /**
     * The name must match the "checkInId" placeholder in ROUTE.
     */
    override fun getNavArguments() = listOf(navArgument("checkInId", CheckInIdArgument))
    override fun currentKey(): String = ROUTE
}
