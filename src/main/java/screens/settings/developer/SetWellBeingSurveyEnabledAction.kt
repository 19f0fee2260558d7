/*
 * Stores the wellbeing-survey flag in developer settings. When the flag is disabled, it also
 * resets the analyze filters to all time with no color filter.
 */
package screens.settings.developer

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.datamanager.DeveloperSettings
import app.datastore.DeveloperSettingsUpdate
import app.data.converter.AllTimeRange
import app.data.converter.ColorFilter

public class SetWellBeingSurveyEnabledAction(private val viewModel: DeveloperSettingsViewModel, private val enabled: Boolean) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.dataStore.store.updateData(DeveloperSettingsUpdate(DeveloperSettings(enabled), null))
        // The filters are reset only after the suspending updateData call has completed.
        if (!enabled) {
            viewModel.analyzeFilters.setTimeRange(AllTimeRange.ALL_TIME)
            viewModel.analyzeFilters.setColorFilter(ColorFilter.NONE)
        }
    }
}
