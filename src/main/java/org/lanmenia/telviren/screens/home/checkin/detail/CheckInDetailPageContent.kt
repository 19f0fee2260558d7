/*
 * Renders one pager page of the check-in detail. It picks the check-in for the page, binds a
 * page-keyed view model to it, draws CheckInDetailPageScreen from that view model's state and
 * links the view model's navigation to the NavController. Content must be called from a pager's
 * page lambda, since it extends PagerScope.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import androidx.compose.animation.f_2
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.hilt.navigation.compose.hiltViewModel
import app.navigation.handleNavigation
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageScreen
import org.lanmenia.telviren.screens.home.checkin.detail.page.CheckInDetailPageViewModel
import pages.DetailPageScope
import androidx.navigation.NavController
import app.remote2.Resource

@OptIn(ExperimentalFoundationApi::class)
class CheckInDetailPageContent(
    private val navDetail: Resource<CheckInAndDetails>,
    private val visibilityTransition: f_2,
    private val pageModifier: DetailPageScope,
    private val eventHandler: NavController,
    private val checkIns: State<List<CheckInAndDetails>>
) {

    @Composable
    fun PagerScope.Content(page: Int){

        // When the list has no entry at this page, for example before it has loaded, this falls
        // back to the navigated check-in. In that case navDetail must be Resource.Success, or the
        // cast throws.
        val checkIn = checkIns.value.getOrNull(page) ?: (navDetail as Resource.Success).data
        val uid = page.toString()
        // one view model per page, keyed by the page index
        val viewModel: CheckInDetailPageViewModel = hiltViewModel(key = uid)
        // This runs on every composition of the page, so loadCheckIn receives the id each time.
        viewModel.uiState.loadCheckIn(checkIn.id)

        CheckInDetailPageScreen(
            visibilityTransition = visibilityTransition,
            uiState =  viewModel.uiState,
            pageModifier = pageModifier,
            navDetail = checkIn
        )
        handleNavigation(viewModel, eventHandler)
    }
}
