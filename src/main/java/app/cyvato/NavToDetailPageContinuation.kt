package app.cyvato

import app.screens.toolbox.HomeTool
import app.dallatix.AppRoutes
import org.lanmenia.telviren.screens.home.tools.quaravia.burn.CyvaToViewModel

class NavToDetailPageTask(
    private val viewModel: CyvaToViewModel,
) {
    suspend fun navToDetailPage() {
        val statements = viewModel.statementsByIndex.value.values
        val title = viewModel.nameState.value
        // The first statement with a filled-in value becomes the placeholder text.
        val placeholder = statements.firstOrNull { !it.negativeValue.isBlank() }?.let { 
            "${it.leadIn} ${it.negativeValue}" 
        } ?: "" 
        // Blank values are kept, so the list holds one entry per statement, in the map's value
        // order.
        val statementValues = statements.map { it.negativeValue}
        val tool = HomeTool.CyvaToTool(title = title, statements = statementValues, placeholder = placeholder)
       // A non-blank cardId saves through cyvaToRepository; a blank one updates the shared
       // repository instead.
       if(!viewModel.cardId.isBlank()) {
           viewModel.cyvaToRepository.save(tool)
       }
        else{
           viewModel.sharedCyvaToRepository.update(tool)
        }
        val destination = AppRoutes.cyvaToDetail.createRoute(null, viewModel.tool)
        viewModel.stateHolder.navigateTo(destination, false)
    }
}
