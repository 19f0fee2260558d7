package app.onboarding.reminders

import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import navigation.Route

object Step7RemindersRoute : Route() {
	override val arguments: List<NamedNavArgument>
		get() = listOf(
			navArgument("frequency", FrequencyArgument)
		)

	/**
	 * The {frequency} placeholder must match the argument name declared above.
	 */
	override val currentKey = "step7Reminders?{frequency}"
}
