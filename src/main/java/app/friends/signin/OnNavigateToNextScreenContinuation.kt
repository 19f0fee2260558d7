/*
 * Finishes a successful sign-in by saving the signed-in user built from the user code, then
 * resetting the first-nudge flag to false, then navigating by the view model's origin. The save
 * and the flag reset happen before navigation, so the next screen sees them. FRIENDS opens the
 * friend invite route; every other listed origin pops back. run suspends, so it must be called
 * from a coroutine.
 */
package app.friends.signin

import app.data.converter.UserCode
import app.friends.FriendInviteRoute
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

class OnNavigateToNextScreenContinuation(private val viewModel: SignInViewModel, private val loggedUserInfo: UserCode?) {
    suspend fun run() {
        // A null user code still saves a LoggedUser, with all three fields null.
        viewModel.authRepository.saveLoggedUser(
            LoggedUser(
                loggedUserInfo?.uid, loggedUserInfo?.name, loggedUserInfo?.imagePath
            )
        )
        viewModel.tracker.setFirstNudgeCompleted(false)
        when (viewModel.origin) {
            EntryOrigin.FRIENDS -> {
                viewModel.navigateTo(FriendInviteRoute.route, true)
            }
            // The other origins go back to the screen that asked for the sign-in.
            EntryOrigin.ICEBREAKER_QUESTION_RESHARING, EntryOrigin.ICEBREAKER_MOODS_RESHARING,
            EntryOrigin.CHECK_IN, EntryOrigin.REFLECT, EntryOrigin.INSIGHT -> viewModel.popBackStack(null, false)
        }
    }

}
