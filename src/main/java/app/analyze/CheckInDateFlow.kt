/*
 * Turns each list of dated entries from a state flow into a list of AnalyzeDate values, one per
 * entry and in the same order. Each entry's date is formatted with a formatter read from the view
 * model. Collecting this flow collects the source and sends each list through a private collector
 * that converts it and re-emits it.
 */
package app.analyze

import app.data.converter.AnalyzeDate
import app.data.entries.DatedEntry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.lanmenia.telviren.screens.home.analyze.AnalyzeViewModel
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.StateFlow

/**
 * Flow that maps List<DatedEntry> -> List<AnalyzeDate>.
 * For each entry: AnalyzeDate(date=dateTime.toLocalDate(),
 *   localDate=dateTime.toLocalDate(), formatted=dateTime.format(formatter).uppercase())
 */
class CheckInDateFlow(
    private val source: StateFlow<List<DatedEntry>>,
    private val viewModel: AnalyzeViewModel
) : Flow<List<AnalyzeDate>> {

    override suspend fun collect(target: FlowCollector<List<AnalyzeDate>>) {
        source.collect(CheckInDateFlowCollector(target, viewModel))
    }

    private class CheckInDateFlowCollector(
        private val target: FlowCollector<List<AnalyzeDate>>,
        private val viewModel: AnalyzeViewModel
    ) : FlowCollector<List<DatedEntry>> {
        override suspend fun emit(value: List<DatedEntry>) {
            val result = value.map { checkIn ->
                val date = checkIn.dateTime.toLocalDate()
                AnalyzeDate(
                    date = date,
                    localDate = checkIn.dateTime.toLocalDate(),
                    formatted = checkIn.dateTime.format(viewModel.defaultTagState.value as DateTimeFormatter).uppercase()
                )
            }
            target.emit(result)
        }
    }
}
