/*
 * Declares the navigation route for deleting a mood, which carries one long checkInId argument
 * that defaults to 0 when it is absent.
 */
package app.deletemood

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute

object DeleteMoodRoute : NavRoute() {
	const val ROUTE = "deleteMood/{checkInId}"

	override val navArguments get() = listOf(
		navArgument("checkInId", CheckInIdArgBuilder.CHECK_IN_ID_ARG)
	)

	override val route: String get()= ROUTE

	object CheckInIdArgBuilder{
		/**
		 * navArgument applies this to set the argument's type and default.
		 */
		val CHECK_IN_ID_ARG: NavArgumentBuilder.() -> Unit = {
			type = NavType.LongType
			defaultValue = 0L
		}
	}
}
