/*
 * Navigation options that pop the back stack up to and including the onboarding route.
 */
package app.onboarding.regulate

import androidx.navigation.NavOptionsBuilder

internal object NavigateToNextStep : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo("onboarding") {
            inclusive = true
        }
    }
}
