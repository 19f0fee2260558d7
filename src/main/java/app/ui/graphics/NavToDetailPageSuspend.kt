/*
 * Saves the flow's selfie data, then returns from edit mode or moves on to the detail route.
 */
package app.ui.graphics

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import zendarix.detail.screen.ZendaRixDetailRoutes
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.createflow.ZendaRixFlowViewModel

suspend fun ZendaRixFlowViewModel.navToDetailPageSuspend() {

    // A null image URI becomes an empty thumbnail; the id is the source.
    val selfie = HomeTool.ZendaRix(
        thumbnail = this.imageUri.value?.toString() ?: "",
        id = source,
        role = role.value,
        strengths = selectedStrengths.value
    )
    // Store the selfie, then either leave edit mode or open the detail page
    if (!source.isBlank()) {
        // A non-blank source goes to repository, and a blank one goes to sharedRepository.
        repository.insertOrUpdate(selfie)
    } else {
        sharedRepository.update(selfie)
    }

    if (createModeState.value == ContentTrackingAction.EDIT) {
        popBackStack(null, false)
    } else {
        // The route is built with an empty id and the flow's entry point.
        val route = ZendaRixDetailRoutes.detail.buildRoute("", entryPoint)
        uiEventHandler.navigateTo(route, false)
    }
}
