package app.grateful.addname

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.tools.quaravia.grateful.addname.GratefulAddNameViewModel

/** Names the moment being made (the review shows the name, saving stores it) and goes back to the review. */
fun SaveDisplayNameEffect(
    viewModel: GratefulAddNameViewModel,
    name: String,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
): suspend CoroutineScope.() -> Unit = {
    viewModel.sharedRepository.renameSelectedTool(name)
    viewModel.popBackStack()
}
