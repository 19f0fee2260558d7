/*
 * Holds imported records in memory until they are persisted, then writes them through the check-in
 * or wellbeing repository and reports progress as a flow. setData must be called first. Check-ins
 * take priority, so labels are imported only when no check-ins are present.
 */
package app.importdata

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEmpty
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.importdata.model.ImportedCheckIn
import app.importdata.model.ImportedLabel
import app.importdata.model.recordId
import app.repository.CheckInRepository

class ImportDataRepositoryImp(private val dao: CheckInRepository, private val wellbeingRepository: WellbeingRepository) :
	ImportDataSource {
		private var data = listOf<Any>()

		override fun setData(data: List<Any>) {
			this.data = data
		}

		override fun persistInMemoryData(): Flow<ImportProgress> {
			val checkIns = data.filterIsInstance<ImportedCheckIn>()
			val labels = data.filterIsInstance<ImportedLabel>()

			// Labels are counted per record they belong to
			val end = when {
				checkIns.isNotEmpty() -> checkIns.size
				labels.isNotEmpty() -> labels.groupBy { it.recordId }.size
				else -> 0
			}

			val flow: Flow<Int> = when {
				checkIns.isNotEmpty() -> dao.observeCheckInsByIds(checkIns)
				labels.isNotEmpty() -> wellbeingRepository.importLabels(labels)
				else -> emptyFlow()
			}

			return flow.toCountingFlow(end)
				.onCompletion { }
				.onEmpty { data = emptyList() }
		}

		/**
		 * Pairs each emitted value with the total, so a total of 5 and a value of 2 become
		 * ImportProgress(5, 2).
		 */
		private fun Flow<Int>.toCountingFlow(count: Int) = object : Flow<ImportProgress> {
			override suspend fun collect(collector: FlowCollector<ImportProgress>) {
				this@toCountingFlow.collect(object : FlowCollector<Int> {
					override suspend fun emit(value: Int) {
						collector.emit(ImportProgress(count, value))
					}
				})
			}
		}
	}
