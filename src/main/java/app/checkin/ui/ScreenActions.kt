/*
 * Groups four actions on different view models, picked by caseIndex: toggling playback on a
 * check-in page, queuing a data import, opening a sheet on the main screen, and finishing the
 * regulate onboarding step. The receiver's type must match the case, since each branch casts it.
 */
package app.checkin.ui

import androidx.lifecycle.viewModelScope
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.audio.PlayerIntent
import app.mood2.MoodUtils
import app.onboarding.regulate.CompleteOnboardingAction
import app.onboarding.regulate.NavigateToNextStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import org.lanmenia.telviren.screens.main.MainViewModel
import org.lanmenia.telviren.screens.onboarding.step9regulate.Step9RegulateViewModel
import org.lanmenia.telviren.screens.settings.securitydata.SecurityDataViewModel
import org.lanmenia.telviren.worker.ImportDataWorker

class ScreenActions(
    private val receiver: Any,
    private val caseIndex: Int
) : Function0<Unit> {
    override operator fun invoke() {
        when (caseIndex) {
            0 -> {
                with(receiver as CheckInDetailPageViewModel) {
                    playerIntents.dispatch(PlayerIntent.PlayPause)
                }
            }
            1 -> {
                with(receiver as SecurityDataViewModel) {
                    val builder = OneTimeWorkRequest.Builder(ImportDataWorker::class.java)
                    builder.addTag("ImportDataWorker")
                    val request = builder.build()
                    // Unique work with KEEP means that while an import under this name is still
                    // queued or running, a new request is dropped rather than started a second
                    // time.
                    workManager.value.enqueueUniqueWork("ImportDataWorker", ExistingWorkPolicy.KEEP, request)
                }
            }
            2 -> {
                with(receiver as MainViewModel) {
                    updateUiState(currentUiState().copy(sheet = MoodUtils(4)))
                }
            }
            else -> {
                with(receiver as Step9RegulateViewModel) {
                    // launch returns at once, so the navigation below runs without waiting for the
                    // onboarding-completion block on the IO dispatcher.
                    viewModelScope.launch(
                        Dispatchers.IO,
                        block = CompleteOnboardingAction(this)
                    )
                    navigator.navigate("home", NavigateToNextStep)
                }
            }
        }
    }
}
