package app.friends

import android.content.Intent
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.NavGraphDecoder

object FriendInviteRoute : NavGraphDecoder() {

    private const val INVITE_TOKEN_PARAM = "inviteToken"
    private const val FRIEND_CODE_PARAM = "friendCode"

    /**
     * Joins both parameters as optional query arguments, giving
     * "friends/home?friendCode={friendCode}&inviteToken={inviteToken}".
     */
    override val FRIEND_ROUTE_PATTERN: String =
        "friends/home?${
            listOf(FRIEND_CODE_PARAM, INVITE_TOKEN_PARAM).joinToString(separator = "&") {
                "$it={$it}"
            }
        }"

    override fun getNavArguments(): List<NamedNavArgument> = listOf(
        navArgument(FRIEND_CODE_PARAM) {
            type = androidx.navigation.NavType.StringType
            // Nullable so the route still resolves when this query parameter is absent.
            nullable = true
        },
        navArgument(INVITE_TOKEN_PARAM) {
            type = androidx.navigation.NavType.StringType
            nullable = true
        },
    )

    override fun getDeepLinks(): List<NavDeepLink> = listOf(
        navDeepLink {
            // Placeholders must match the argument names declared above to be filled in.
            uriPattern = "https://app.example/friends/{friendCode}?invite={inviteToken}"
            action = Intent.ACTION_VIEW
        },
    )

}
