/*
 * Suspending block that writes a ToolGuideIntroUpdate into the settings data store and finishes
 * once updateData returns.
 */
package app.mood.ui2

import app.datastore.ToolGuideIntroUpdate
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.tools.home.ToolsViewModel

internal class MarkIntroductionShown(private val viewModel: ToolsViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsRepository.dataStore.updateData(ToolGuideIntroUpdate(2, null))
    }
}
