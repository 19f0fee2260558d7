/*
 * Declares the navigation destination for the friend close-up screen: a route carrying eight
 * query-string placeholders, plus an argument list giving each placeholder its type. The two mood
 * ids may be null, and the two Long timestamps default to 0 when absent.
 */
package friend.closeup

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object FriendCloseUpRoute: NavRoute() {
    /**
     * joinToString turns each name into name={name}, giving
     * "friend/closeUp?documentId={documentId}&friendId={friendId}&…", so values are filled in by
     * query parameter name.
     */
    override val route = "friend/closeUp?" + listOf(
        "documentId",
        "friendId",
        "friendName",
        "picturePath",
        "moodId",
        "secondMoodId",
        "connectedSince",
        "lastSharedTime"
    ).joinToString("&") { "$it={$it}" }

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("documentId") {
                type = NavType.StringType
            },
            navArgument("friendId") {
                type  = NavType.StringType
            },
            navArgument("friendName") {
                type = NavType.StringType
            },
            navArgument("picturePath") {
                type = NavType.StringType
            },
            navArgument("moodId") {
                // Both mood ids accept null, so a friend may have no mood set.
                type = NavType.StringType
                nullable = true
            },
            navArgument("secondMoodId") {
                type = NavType.StringType
                nullable = true
            },
            navArgument("connectedSince") {
                // Missing timestamps read as 0L rather than being required.
                type = NavType.LongType
                defaultValue = 0L
            },
            navArgument("lastSharedTime") {
                type = NavType.LongType
                defaultValue = 0L
            }
        )


}
