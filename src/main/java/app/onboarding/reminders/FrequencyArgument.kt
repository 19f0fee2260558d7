/*
 * Navigation-argument setup that types the argument as the FrequencyOption enum, forbids null and
 * uses TWO_PER_DAY when no value is supplied.
 */
package app.onboarding.reminders

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType
import org.lanmenia.telviren.screens.onboarding.step6setgoal.FrequencyType as FrequencyOption

object FrequencyArgument : (NavArgumentBuilder) -> Unit {
	override fun invoke(builder: NavArgumentBuilder) {
		builder.type = NavType.EnumType(FrequencyOption::class.java)
		builder.nullable = false
		builder.defaultValue = FrequencyOption.TWO_PER_DAY
	}
}
