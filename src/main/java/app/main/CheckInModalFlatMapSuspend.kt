package app.main

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.main.MainViewModel

/** Switches to the data manager's check-in flow for each incoming trigger value. */
internal class CheckInModalFlatMapSuspend(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke(
        collector: FlowCollector<CheckInInfo?>,
        checkInValue: Boolean,
    ) {
        // Every trigger emits the whole check-in flow, whatever its value; emitAll suspends until
        // that flow completes.
        collector.emitAll(viewModel.dataManager.checkInInfo)
    }
}
