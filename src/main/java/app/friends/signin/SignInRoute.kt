package app.friends.signin

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.AppUtils
import app.navigation.ArgumentPlaceholderLambda
import app.navigation.NavGraphDecoder

object SignInRoute : NavGraphDecoder() {

    /**
     * Adds one placeholder per argument name after "friends/signIn?", joined with "&"; names must
     * match getNavArguments.
     */
    override val routePattern = "friends/signIn?" + arrayOf("origin").joinToString("&", transform = ArgumentPlaceholderLambda)

    override fun getNavArguments(): List<NamedNavArgument> =
        listOf(navArgument("origin") {
            type = NavType.EnumType(EntryOrigin::class.java)
            // With no origin in the route, sign-in ends on the friend invite screen.
            defaultValue = EntryOrigin.FRIENDS
        })

    /**
     * Must keep the same "friends/signIn?" prefix and "origin" key as routePattern, or the
     * argument is not matched.
     */
    fun buildRouteWithOrigin(origin: EntryOrigin): String = "friends/signIn?" + AppUtils.buildQueryString(
        "origin" to origin
    )
}
