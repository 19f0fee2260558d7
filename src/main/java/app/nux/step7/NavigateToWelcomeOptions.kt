package app.nux.step7

import androidx.navigation.NavOptionsBuilder
import app.nux2.Routes

object NavigateToWelcomeOptions : (NavOptionsBuilder) -> Unit {
override fun invoke(navigate: NavOptionsBuilder) {
    // Pops up to and including NuxStep1Route, so back cannot return into these steps.
    navigate.popUpTo(route = Routes.NuxStep1Route.route, PopUpToInclusive)

}
}
