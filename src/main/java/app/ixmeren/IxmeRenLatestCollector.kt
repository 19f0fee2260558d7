/*
 * Feeds the view model's health settings through a SelectedDateCollector into a boolean
 * downstream, bound to one preselected date and time.
 */
package app.ixmeren

import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

internal class IxmeRenLatestCollector(
    private val viewModel: IxmeRenViewModel,
) {
    // Forwards the view model's health settings, mapped for the given date, into the downstream
    suspend operator fun invoke(
        downstream: FlowCollector<Boolean>,
        preselectedDateTime: LocalDateTime,
    ) {
        // emitAll suspends until the wrapping flow finishes, so invoke returns only once
        // collection of healthSettings ends, and each collection builds its own
        // SelectedDateCollector.
        downstream.emitAll(object : Flow<Boolean> {
            override suspend fun collect(collector: FlowCollector<Boolean>) {
                viewModel.healthSettings.collect(
                    SelectedDateCollector(
                        downstream = collector,
                        viewModel = viewModel,
                        preselectedDateTime = preselectedDateTime
                    )
                )
            }
        })
    }
}
