package app.friends

import android.content.Intent
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import app.navigation.NavRoute

object FriendInviteRoute : NavRoute() {

    private const val INVITE_TOKEN_PARAM = "inviteToken"
    private const val FRIEND_CODE_PARAM = "friendCode"

    /**
     * Joins both parameters as optional query arguments, giving
     * "friends/home?friendCode={friendCode}&inviteToken={inviteToken}".
     */
    override val route: String =
        "friends/home?${
            listOf(FRIEND_CODE_PARAM, INVITE_TOKEN_PARAM).joinToString(separator = "&") {
                "$it={$it}"
            }
        }"

    override val navArguments: List<NamedNavArgument> get() = listOf(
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

    // The friends links match by their address alone: with the view action a link whose arguments are all optional
    // matches any view intent, and as an exact link it outranks the strategy links (their path ends in a wildcard).
    override val deepLinks: List<NavDeepLink> get() = listOf(
        navDeepLink {
            // Placeholders must match the argument names declared above to be filled in.
            uriPattern = "https://app.example/friends/{friendCode}?invite={inviteToken}"
        },
        // The friends tab alone, with no code to look up (a friend-activity push opens it).
        navDeepLink {
            uriPattern = FRIENDS_LINK
        },
    )

    /** The friends tab's own link: it carries no friend code. */
    const val FRIENDS_LINK = "https://app.example/friends"

    /** The link a friend opens to add the user: the user's code and an invite token. */
    fun inviteLink(friendCode: String, inviteToken: String): String =
        "https://app.example/friends/$friendCode?invite=$inviteToken"

}
