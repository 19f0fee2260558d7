/*
 * Deletes the check-in named by the navigation argument, then leaves the screen. The UI state
 * passes the delete and close actions as reference objects that hold this view model.
 */
package org.lanmenia.telviren.screens.home.checkin.deletecheckin

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.util.BaseViewModel
import analytics.AnalyticsLogger
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import android.app.Application
import app.datastore.DataStoreManagerImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DeleteCheckInViewModel(
 val checkInRepository: CheckInRepository,
 val log: AnalyticsLogger,
 val dataStoreManager: DataStoreManagerImpl,
 val application: Application,
 savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

 // The navigation argument is parsed from its string form; a missing or invalid value gives 0
 val checkInId = savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L

 /**
  * popBackStack runs only after deleteCheckIn returns in the same coroutine, so a thrown deletion
  * never navigates.
  */
 fun deleteCheckIn(): Job = viewModelScope.launch {
  checkInRepository.deleteCheckIn(checkInId)
  popBackStack()
 }


 /**
  * Declared after checkInId, so the id is already parsed when these references are built.
  */
 val uiState = deletecheckin.DeleteCheckInUiState(
  onDelete = deletecheckin.DeleteCheckInRef(this), onClose = deletecheckin.ScreenActionRef(this)
 )
}
