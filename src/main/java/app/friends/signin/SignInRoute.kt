/*
 * Declares the sign-in navigation route, with an optional enum origin argument.
 */
package app.friends.signin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.buildQueryString
import app.navigation.NavRoute

object SignInRoute : NavRoute() {

    /**
     * Yields the pattern friends/signIn?origin={origin}, whose placeholder is filled from the
     * origin argument.
     */
    override val route = "friends/signIn?" + arrayOf("origin").joinToString("&", transform = { "$it={$it}" })

    override val navArguments: List<NamedNavArgument> get() =
        listOf(navArgument("origin") {
            type = NavType.EnumType(EntryOrigin::class.java)
            // A route opened without an origin value gets FRIENDS.
            defaultValue = EntryOrigin.FRIENDS
        })

    /**
     * Builds a concrete route under the same origin key the pattern declares.
     */
    fun buildRouteWithOrigin(origin: EntryOrigin): String = "friends/signIn?" + buildQueryString(
        "origin" to origin
    )
}
