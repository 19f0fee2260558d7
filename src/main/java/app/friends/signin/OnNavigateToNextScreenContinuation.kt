package app.friends.signin

import app.data.converter.UserCode
import app.checkin.CheckInRoute
import app.friends.FriendInviteRoute
import app.friends.onboarding.FriendsOnboardingRoute
import org.lanmenia.telviren.data.models.LoggedUser
import org.lanmenia.telviren.screens.home.friends.onboarding.signin.SignInViewModel

class OnNavigateToNextScreenContinuation(private val viewModel: SignInViewModel, private val loggedUserInfo: UserCode?) {
    suspend fun run() {
        // Saved before any navigation. Uid, name and email are all null when loggedUserInfo is
        // null.
        viewModel.authRepository.saveLoggedUser(
            LoggedUser(
                loggedUserInfo?.uid, loggedUserInfo?.name, loggedUserInfo?.email
            )
        )
        viewModel.tracker.setFirstNudgeCompleted(false)
        // No else branch, so every EntryOrigin value needs its own case here.
        when (viewModel.origin) {
            EntryOrigin.FRIENDS -> {
                viewModel.navigateTo(FriendInviteRoute.route, true)
            }
            EntryOrigin.ICEBREAKER_QUESTION_RESHARING, EntryOrigin.ICEBREAKER_MOODS_RESHARING -> viewModel.popBackStack(null, false)
            // Pops the onboarding route and everything above it, then opens check-in.
            EntryOrigin.CHECK_IN -> viewModel.navigator.navigate(
                CheckInRoute.CHECK_IN_ROUTE.route,
                { popUpTo(FriendsOnboardingRoute.ONBOARDING.route, PopUpToInclusiveLambda()) }
            )
        }
    }

}
