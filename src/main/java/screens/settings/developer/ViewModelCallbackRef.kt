/*
 * Shared callback whose kind picks the target: 0 writes a numeric value as a Long to the developer
 * timestamp setting, and any other kind forwards a DateRange to AnalyzeViewModel.
 */
package screens.settings.developer

import org.lanmenia.telviren.app.analyze.DateRange
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel

private class ViewModelCallbackRef(private val kind: Int, private val receiver: Any) : (Any?) -> Unit {
    public override fun invoke(value: Any?) {
        when (kind) {
            0 -> (receiver as DeveloperSettingsViewModel).timestampSetting.update((value as Number).toLong())
            else -> (receiver as AnalyzeViewModel).onDateRangeSelected(value as DateRange)
        }
        return Unit
    }
}
