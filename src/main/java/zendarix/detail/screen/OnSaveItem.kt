/*
 * Saves the detail screen's item, then pops or navigates depending on the screen's origin and
 * mode.
 */
package zendarix.detail.screen

import app.mood.ui2.ToolsRoute
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import app.toolitem.SelectionState
import app.ui.graphics.ZendaRixRoute
import org.lanmenia.telviren.screens.home.tools.quaravia.selfie.detail.ZendaRixDetailViewModel

suspend fun onSaveItem(model: ZendaRixDetailViewModel) {
    // A loaded item is saved unchanged. Otherwise one is built from the flows, using pictureUrl as
    // the role and an empty thumbnail when no image is set.
    val item = model.itemState.value ?: HomeTool.ZendaRix(
        role = model.pictureUrl.value,
        strengths = model.tags.value,
        thumbnail = model.imageUri.value?.toString() ?: ""
    )
    model.zendaRixRepository.insertOrUpdate(item)

    // Navigate to the next screen
    if (model.origin == SelectionState.CHECK_IN_CARD) {
        // Origin is checked first, so the check-in card path wins even in create mode.
        model.navigateTo(
            route = ZendaRixRoute.BEST_SELFIE.route,
            popUpToStart = true,
        )
    } else if (model.mode == ContentTrackingAction.CREATE) {
        model.popBackStack(route = ToolsRoute.route, inclusive = false)
    } else model.popBackStack(route = null, inclusive = false)
}
