package org.lanmenia.telviren.screens.settings.deletedata

import app.util.BaseViewModel
import app.datastore.DataStoreManagerImpl
import app.deletedata.DeleteDataUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.repository.CheckInRepository
import app.repository.JourneyRepository

class DeleteDataViewModel(
    private val checkInRepository: CheckInRepository,
    private val journeyRepository: JourneyRepository,
    private val wellbeingRepository: WellbeingRepository,
    private val settingsRepository: DataStoreManagerImpl,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    /**
     * The screen gets method references instead of the view model, so it can start deletion or go
     * back without depending on this class.
     */
    val actions = DeleteDataUiState(
        deleteData = ::deleteData,
        popBackStack = ::popBackStack
    )

}
