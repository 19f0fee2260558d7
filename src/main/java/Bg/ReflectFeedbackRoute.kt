/*
 * Declares the feedback destination's route template and its single path argument, which the
 * navigation library parses as a Long.
 */
package Bg

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object ReflectFeedbackRoute : NavRoute() {
    private const val CHECK_IN_ID_KEY = "checkInId"

    /**
     * Builds "reflect/feedback/{checkInId}"; navigating to "reflect/feedback/42" supplies 42 as
     * the checkInId argument.
     */
    override val route: String = "reflect/feedback/" + "{" + CHECK_IN_ID_KEY + "}"

    override val navArguments: List<NamedNavArgument>
        get() = listOf(
            navArgument(CHECK_IN_ID_KEY) {
                type = NavType.LongType
            }
        )
}
