/*
 * Reads the latest check-in ids, then deletes the given check-in through the shared repository. It
 * then navigates to its detail route, using the check-in's position in the ids read before the
 * delete; indexOfFirst gives -1 if the id is absent.
 */
package app.minotix

import checkin.detail.nav.CheckInDetailDestination
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel

class NavToCheckInDetailJob(
    private val viewModel: AiGallaLiaViewModel,
    private val details: CheckInAndDetails
) {

    suspend operator fun invoke() {
        val latestCheckInIds = viewModel.checkInRepository.getLatestCheckInId()
        viewModel.sharedCheckInRepository.deleteCheckIn(details)
        val index = latestCheckInIds.indexOfFirst { it.id == details.id }
        val destination =
            CheckInDetailDestination.createRoute(index = index, checkInId = details.id, false)
        viewModel.reviewState.navigateTo(destination, false)
    }
}
