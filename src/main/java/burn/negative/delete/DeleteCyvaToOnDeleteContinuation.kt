/*
 * Deletes the tool that the repository finds for toolId, then navigates to the tools route and
 * shows a snackbar.
 */
package burn.negative.delete

import org.lanmenia.telviren.screens.home.tools.quaravia.burn.delete.DeleteCyvaToViewModel
import home.HomeRoute
import app.mood.ui2.ToolsRoute

internal suspend fun DeleteCyvaToViewModel.deleteCyvaToOnDelete() {
    // A blank id skips the lookup and goes to the home route instead.
    if (this.toolId.isBlank()) {
        this.navigateTo(HomeRoute.route, false)
        this.screenActions.showSnackbar()
        return
    }
    val detail = repository.getToolDetailAsync(toolId)
    if (detail != null) {
        repository.delete(detail)
    }
    navigate(ToolsRoute.route, false)
    this.screenActions.showSnackbar()
}
