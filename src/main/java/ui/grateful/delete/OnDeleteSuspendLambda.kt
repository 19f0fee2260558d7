/*
 * Carries out the delete action for a grateful moment as a suspend lambda that ignores its scope
 * argument. An empty momentId leads only to the grateful tool route. Otherwise the moment is
 * looked up and deleted, and navigation goes to the tools route.
 */
package ui.grateful.delete

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.delete.DeleteGratefulMomentViewModel
import app.screens.toolbox.HomeTool
import app.mood.ui2.ToolsRoute
import app.util.StringUtils

internal class OnDeleteSuspendLambda(
    val model: DeleteGratefulMomentViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ): kotlin.Unit =
        if (StringUtils.isEmpty(model.momentId)) {
            model.navigateTo(HomeTool.GRATEFUL.route, false)
            model.sharedRepository.notifyChanged()
        } else {
            val moment = model.momentRepository.getById(model.momentId)
            // When no moment matches the id, nothing is deleted, but navigation and notifyChanged
            // still run.
            if (moment != null) {
                model.momentRepository.delete(moment)
            }
            model.navigateTo(ToolsRoute.route, false)
            model.sharedRepository.notifyChanged()
        }
}
