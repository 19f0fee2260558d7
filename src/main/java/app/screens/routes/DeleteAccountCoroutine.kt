package app.screens.routes

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import app.checkin.CheckInRoute
import app.share.runSecondPipeline
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.settings.reauth.ReAuthenticateViewModel

// Account deletion: deletes the account, clears stored credentials and
// session state, then pops back to the check-in route.
suspend fun runDeleteAccount(
    viewModel: ReAuthenticateViewModel,
    credentialManager: CredentialManager
) {
    // Delete the authentication account
    viewModel.authRepository.deleteAccount()

    // Calls run one after another; an exception from any step propagates out and skips every later
    // step.
    viewModel.checkInRepository.getCheckInsPage()

    // Clear stored credentials
    credentialManager.clearCredentialState(ClearCredentialStateRequest())

    // Reset session store - first nudge completed
    viewModel.sessionStore.setFirstNudgeCompleted(false)

    // Reset session store - check-in info
    viewModel.sessionStore.setCheckInInfo(CheckInInfo(0, false))

    runSecondPipeline(viewModel.application)

    // Runs last, so navigation happens only after every earlier step has returned.
    viewModel.popBackStack(CheckInRoute.CHECK_IN_ROUTE.route, false)
}
