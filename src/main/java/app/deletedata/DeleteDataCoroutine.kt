/*
 * Suspending extension that calls four repository methods in order, writes CheckInInfo(0, false)
 * to settings, and then pops the back stack.
 */
package app.deletedata

import org.lanmenia.telviren.data.local.datamanager.CheckInInfo
import org.lanmenia.telviren.screens.settings.deletedata.DeleteDataViewModel

internal suspend fun DeleteDataViewModel.deleteData() {
    checkInRepository.getCheckInsPage()
    journeyRepository.deleteAllSteps()
    wellbeingRepository.deleteAll()
    settingsRepository.setCheckInInfo(CheckInInfo(0, false))
    this@deleteData.popBackStack()
}
