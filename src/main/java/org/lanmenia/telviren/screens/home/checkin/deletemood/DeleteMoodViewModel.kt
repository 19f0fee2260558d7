/*
 * Lists the moods of one check-in and lets each be deleted. The moods flow watches the check-in,
 * skips repeats and nulls, and maps each check-in to its listMoods. It starts from an empty list.
 */
package org.lanmenia.telviren.screens.home.checkin.deletemood

import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.util.BaseViewModel
import app.share.stateInWhileSubscribed
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.Mood
import app.deletemood.deleteMood as removeMood

class DeleteMoodViewModel(
 val checkInRepository: CheckInRepository,
 savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

 // The navigation argument is parsed from its string form; a missing or invalid value gives 0
 val checkInId = savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L

 /**
  * The aliased import is needed here: an unqualified deleteMood(mood) would resolve to this member
  * and call itself.
  */
 fun deleteMood(mood: Mood): Job = viewModelScope.launch {
  removeMood(mood)
 }

 /**
  * mapLatest needs the opt-in. Repeats are removed before nulls are dropped, and a newer check-in
  * cancels any unfinished mapping. With an id of 0, the flow observes check-in 0.
  */
 @OptIn(ExperimentalCoroutinesApi::class)
 val moods = checkInRepository.observeCheckIn(checkInId)
  .distinctUntilChanged()
  .filterNotNull()
  .mapLatest { it.listMoods }
  .stateInWhileSubscribed(viewModelScope, emptyList())

 /**
  * moods and checkInId are initialised above this point because property initialisers run in
  * declaration order.
  */
 val uiState = app.deletemood.DeleteMoodUiState(
  moods = moods,
  deleteMood = ::deleteMood,
  onNavigateBack = ::popBackStack
 )

}
