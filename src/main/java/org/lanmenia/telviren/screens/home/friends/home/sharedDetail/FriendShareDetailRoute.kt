/*
 * Declares the navigation route to a friend's shared check-in and builds it with the opening card
 * serialized to JSON.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import app.navigation.buildQueryString
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import org.lanmenia.telviren.util.SharedTransitionElement

/** A friend's shared check-in; the card it opens from comes along as a JSON "sharedTransition". */
object FriendShareDetailRoute : NavRoute() {
    override val route = "friends/sharedCheckIn?sharedTransition={sharedTransition}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("sharedTransition") {
                type = NavType.StringType
                // Nullable, so the route still matches when sharedTransition is left out.
                nullable = true
            },
        )

    /**
     * The JSON is URL-encoded before buildQueryString gets it, so characters like & or = inside it
     * cannot split the query.
     */
    fun buildRoute(element: SharedTransitionElement): String = "friends/sharedCheckIn?" + buildQueryString(
        "sharedTransition" to URLEncoder.encode(Json.encodeToString(SharedTransitionElement.serializer(), element), "utf-8"),
    )
}
