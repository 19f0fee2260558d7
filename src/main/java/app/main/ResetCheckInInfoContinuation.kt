/*
 * Overwrites the stored check-in info with CheckInInfo(0, false), suspending until the data
 * manager call returns.
 */
package app.main

import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.main.MainViewModel

internal class ResetCheckInInfoContinuation(
    private val viewModel: MainViewModel,
) {
    suspend fun invoke() {
        viewModel.dataManager.setCheckInInfo(
            CheckInInfo(0, false),
        )
    }
}
