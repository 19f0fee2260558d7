package app.checkins2

import checkin.detail.nav.CheckInDetailDestination
import org.lanmenia.telviren.screens.home.analyze.checkins.CheckInsListViewModel

class OnCheckInClickSuspend(
    private val viewModel: CheckInsListViewModel,
    private val checkInId: Long
) {
    /**
     * Does nothing when checkInId is not in the fetched list.
     */
    suspend operator fun invoke() {
        val checkIns = viewModel.uiState.checkIns.value
        val selectedCheckIn = checkIns.firstOrNull { it.id == checkInId }
        if (selectedCheckIn != null) {
                viewModel.sharedCheckInRepository.saveCheckInDetails(selectedCheckIn)

                // Find the index of the selected check-in in the current list
                val selectedIndex = checkIns.indexOfFirst { it.id == checkInId }

                // navigate with the index of the item in the current list as well as its ID
                viewModel.filterState.navigateTo(
                    CheckInDetailDestination.createRoute(
                        initialPage = selectedIndex,
                        checkInId = checkInId,
                        enableShape = false,
                    ),
                    false
                )
            }
        }
    }
