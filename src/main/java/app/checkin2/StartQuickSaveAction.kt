/*
 * Quick-saves the focused mood as a bare check-in and, on success, records group sharing, health
 * info and analytics before returning to the check-in route. With no focused mood it does nothing.
 * All steps run in sequence in one coroutine on the view model's UI context.
 */
package app.checkin2

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.checkin.CheckInRoute
import app.data.converter.CheckInWrapper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.screens.home.checkin.create.CreateCheckInViewModel

class StartQuickSaveAction(
    private val viewModel: CreateCheckInViewModel,
) : () -> Unit {
    override fun invoke() {
        val focused =
            viewModel.focusedMood.value ?: return
        viewModel.viewModelScope.launch(viewModel.uiContext) {
            val checkIn = CheckIn(moodId = focused.id)
            // Only health data from before the check-in's creation time is used, and missing
            // values are saved as zero.
            val healthData = viewModel.checkInRepository.getHealthDataBefore(checkIn.localCreatedAt)
            viewModel.checkInRepository
                .saveCheckIn(
                    checkIn,
                    null,
                    emptyList(),
                    healthData?.sleepTime ?: 0,
                    healthData?.exerciseTime ?: 0,
                    healthData?.stepsData ?: 0,
                ).let { wrapper ->
                    if (wrapper == null) {
                        // A null save result skips sharing, stored info and analytics, but the
                        // flow still returns to the check-in route.
                        viewModel.navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
                        return@launch
                    }
                    // Zero when the user has no uuid, otherwise the group count: for example, 3
                    // groups gives 3, which turns on sharing and is logged.
                    val groupSize = viewModel.authUserService.getCurrentUser().first().uuid?.let { viewModel.groupRepository.getGroupIds(it).size } ?: 0
                    if (groupSize > 0) {
                        viewModel.sharedCheckInRepository.addCheckIn(CheckInWrapper(checkIn, emptyList()))
                    }
                    viewModel.checkInRepository.getHealthData().let {
                        viewModel.preferencesManager.setCheckInInfo(CheckInInfo(it, shareLatestCheckIn = groupSize > 0))
                    }
                    viewModel.log.logEvent(
                        AnalyticsEvent.CHECK_IN_COMPLETED,
                        mapOf(
                            "mood_name" to wrapper.mood.name,
                            "number_friends_total" to groupSize,
                            "quicksave" to true,
                        ),
                    )
                    // check if we should prompt to share
                    if (viewModel.preferencesManager.getSharingPreferences().firstOrNull()?.alwaysAskToShare == true) {
                        // A missing preference counts as false, so only an explicit true advances
                        // the journey instead of submitting.
                        viewModel.journeyRepository.moveToNextStep()
                    } else {
                        viewModel.submitCheckIn(wrapper)
                    }
                    viewModel.navigateTo(CheckInRoute.CHECK_IN_ROUTE.route, false)
                }
        }
    }
}
