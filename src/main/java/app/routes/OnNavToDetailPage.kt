/*
 * Saves the edited moments as a grateful-moment tool, then leaves the edit flow. A non-blank
 * source sends the tool to gratefulMomentRepository; otherwise it goes to
 * sharedGratefulRepository. After the insert, EDIT mode finishes editing, and any other mode
 * navigates to the detail route with an empty tool id and the view model's entry point.
 */
package app.routes

import app.detail.DetailDestination
import app.screens.toolbox.GratefulMomentData
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingAction
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.edit.GratefulEditViewModel

internal suspend fun OnNavToDetailPage(
    viewModel: GratefulEditViewModel,
    moments: List<GratefulMomentData>
) {
    val tool = HomeTool.GratefulMomentTool(
        id = viewModel.source,
        title = viewModel.textState.value,
        moments =
            moments.map {
                // Copies only mediaUrl, caption and captionAlignment into new instances.
                GratefulMomentData(
                    mediaUrl = it.mediaUrl,
                    caption = it.caption,
                    captionAlignment = it.captionAlignment
                )
            },
    )

    if (viewModel.source.isNotBlank()) {
        viewModel.gratefulMomentRepository.insert(tool)
    } else {
        viewModel.sharedGratefulRepository.insert(tool)
    }

    if (viewModel.modeState.value == ContentTrackingAction.EDIT) {
        viewModel.finishEditing(null, false)
    } else {
        viewModel.uiEventHandler.navigateTo(
            DetailDestination.DETAIL_ROUTE.buildRoute(
                toolId = "",
                origin = viewModel.entryPoint
            ),
            false,
        )
    }
}
