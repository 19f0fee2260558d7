package org.lanmenia.telviren.screens.settings.account

import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import app.checkin.CheckInRoute
import app.datastore.DataStoreManagerImpl
import auth.AuthRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import kotlin.coroutines.cancellation.CancellationException

class LogoutContinuation(private val credentialManager: CredentialManager, private val viewModel: AccountSettingsViewModel, private val authRepository: AuthRepository, private val dataStoreManager: DataStoreManagerImpl) {

    suspend fun logout() {
        // The steps run in order: clear credentials, sign out, reset the stored check-in info,
        // then navigate. If any step throws, the rest are skipped; unless it is a cancellation,
        // the exception is recorded and OnLogOutFail is sent.
        try {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
            authRepository.signOut()
            dataStoreManager.setCheckInInfo(CheckInInfo(0, false))
            // Passing false keeps the check-in route itself on the back stack.
            viewModel.popBackStack(CheckInRoute.CHECK_IN_ROUTE.route, false)


        } catch (e: CancellationException){
            throw e
        } catch (e: Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
            viewModel.sendEvent(AccountSettingsViewModel.UiEvent.OnLogOutFail)
        }
    }
}
