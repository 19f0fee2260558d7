/*
 * Saves the auto-play choice as new ReFrameSettings once the settings flow yields a non-null first
 * value.
 */
package app.rethink.detail

import org.lanmenia.telviren.data.local.datamanager.ReFrameSettings
import org.lanmenia.telviren.screens.home.tools.rethink.detail.RethinkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class AutoPlayEnabledSetter(private val viewModel: RethinkDetailViewModel, private val playEnabled: Boolean) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(coroutineScope: CoroutineScope) {
        with(viewModel) {
            // Suspends for one emission; a null value ends the call without writing anything.
            settingsSource.getReFrameSettingsFlow().first() ?: return
            settingsSource.setReFrameSettings(ReFrameSettings(playEnabled))
        }
    }
}
