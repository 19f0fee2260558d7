/*
 * Pops the back stack up to and including NuxStep1Route's route.
 */
package app.nux.step7

import androidx.navigation.NavOptionsBuilder
import app.nux2.NuxStep1Route

object NavigateToWelcomeOptions : (NavOptionsBuilder) -> Unit {
override fun invoke(navigate: NavOptionsBuilder) {
    navigate.popUpTo(route = NuxStep1Route.INSTANCE.route, PopUpToInclusive)

}
}
