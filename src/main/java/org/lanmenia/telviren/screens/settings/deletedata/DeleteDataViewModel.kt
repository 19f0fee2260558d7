/*
 * Exposes one delete-data UI state. Its action launches deleteData() in viewModelScope, so the
 * work is bound to this view model's lifetime, and its dismiss handler is a DeleteDataAction built
 * around this instance. The four repositories are internal, so module code outside this class can
 * reach them.
 */
package org.lanmenia.telviren.screens.settings.deletedata

import androidx.lifecycle.viewModelScope
import app.util.BaseViewModel
import kotlinx.coroutines.launch
import app.datastore.DataStoreManagerImpl
import app.deletedata.DeleteDataAction
import app.deletedata.DeleteDataUiState
import app.deletedata.deleteData
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import org.lanmenia.telviren.repository.wellbeing.WellbeingRepository
import app.repository.CheckInRepository
import app.repository.JourneyRepository

class DeleteDataViewModel(
    internal val checkInRepository: CheckInRepository,
    internal val journeyRepository: JourneyRepository,
    internal val wellbeingRepository: WellbeingRepository,
    internal val settingsRepository: DataStoreManagerImpl,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    val uiState = DeleteDataUiState(
        action = { viewModelScope.launch { deleteData() } },
        onDismiss = DeleteDataAction(this)
    )

}
