/*
 * Navigation route for the reminders step, declaring one enum-typed argument named frequency.
 */
package app.onboarding.reminders

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import androidx.navigation.NavType
import app.navigation.NavRoute
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType

object Step7RemindersRoute : NavRoute() {
	override val navArguments: List<NamedNavArgument>
		get() = listOf(
			navArgument("frequency") { type = NavType.EnumType(FrequencyType::class.java) }
		)

	/**
	 * The frequency placeholder must match the argument name declared in navArguments.
	 */
	override val route = "step7Reminders?frequency={frequency}"
}
