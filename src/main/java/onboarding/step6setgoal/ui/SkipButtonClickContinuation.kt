/*
 * Handles skipping the goal step: it resets the repository's app settings, then goes to `home` and
 * pops the back stack through the welcome route.
 */
package onboarding.step6setgoal.ui

import app.welcome.WelcomeRoutes
import org.lanmenia.telviren.screens.onboarding.step6setgoal.Step6SetGoalViewModel

internal class SkipButtonClickContinuation(
    private val model: Step6SetGoalViewModel,
) {
    suspend fun run() {
        model.repository.resetAppSettings()
        model.navigation.navigate("home") {
            val welcomeMainRoute = WelcomeRoutes.WelcomeMain.route
            // `PopUpToInclusiveBuilder` makes the pop inclusive, so the welcome main route is
            // removed along with everything above it.
            popUpTo(welcomeMainRoute, PopUpToInclusiveBuilder)
        }
    }
}
