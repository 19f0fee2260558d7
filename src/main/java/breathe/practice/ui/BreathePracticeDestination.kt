/*
 * Describes the navigation route for one breathing practice. The route has a path slot for the
 * tool id and four query arguments, and navArguments declares a type for each of the five names
 * and a default for two of them. createRoute fills in concrete values under the same names, so the
 * pattern and the built route stay in step.
 */
package breathe.practice.ui

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.breathe.BreatheOriginScreen
import app.breathe.BreatheRequest
import app.navigation.NavRoute
import app.navigation.buildQueryString

object BreathePracticeDestination : NavRoute() {
    /**
     * route is a getter that returns routePattern, so it yields the pattern with its placeholders,
     * not a route with values filled in.
     */
    override val route: String get() = routePattern

    override val navArguments: List<NamedNavArgument> get() = listOf(
        navArgument("toolId") {
            type = NavType.StringType
        },
        navArgument("breathSeconds") {
            type = NavType.IntType
        },
        navArgument("breathSpeed") {
            // EnumType reads the argument by its enum constant name; if breathSpeed is left out,
            // it falls back to NORMAL.
            type = NavType.EnumType(BreatheRequest::class.java)
            defaultValue = BreatheRequest.NORMAL
        },
        navArgument("hapticFeedbackEnabled") {
            type = NavType.BoolType
        },
        navArgument("originScreen") {
            type = NavType.EnumType(BreatheOriginScreen::class.java)
            // If originScreen is left out, the practice treats the detail screen as its origin.
            defaultValue = BreatheOriginScreen.BREATH_DETAIL
        }
    )

    /**
     * This expands to
     * "tools/breathing/practice/{toolId}?breathSeconds={breathSeconds}&breathSpeed={breathSpeed}&hapticFeedbackEnabled={hapticFeedbackEnabled}&originScreen={originScreen}".
     * The names must match the navArgument names above and the keys passed to buildQueryString.
     */
    val routePattern = "tools/breathing/practice/{toolId}?${listOf("breathSeconds", "breathSpeed", "hapticFeedbackEnabled", "originScreen").joinToString("&") { "$it={$it}" }}"

    /** The route of one practice, with the names routePattern declares. */
    fun createRoute(
        toolId: String,
        breathSeconds: Long,
        breathSpeed: BreatheRequest,
        hapticFeedbackEnabled: Boolean,
        originScreen: BreatheOriginScreen,
    ): String = "tools/breathing/practice/$toolId?" + buildQueryString(
        "breathSeconds" to breathSeconds,
        "breathSpeed" to breathSpeed,
        "hapticFeedbackEnabled" to hapticFeedbackEnabled,
        "originScreen" to originScreen,
    )
}
