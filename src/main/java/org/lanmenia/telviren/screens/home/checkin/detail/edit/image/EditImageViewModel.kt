package org.lanmenia.telviren.screens.home.checkin.detail.edit.image

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged as distinctChanges
import app.editimage.EditImageUiState
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

/**
 * Shows, replaces and removes the photo of the check-in named by the "checkInId" argument.
 */
class EditImageViewModel(
    val checkInRepository: CheckInRepository,
    val application: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    // The id arrives as a navigation argument; a missing or malformed value falls back to 0.
    val checkIn = checkInRepository
        .observeCheckIn(savedStateHandle.get<Any>("checkInId").toString().toLongOrNull() ?: 0L)
        .distinctChanges()
        .stateInWhileSubscribed(viewModelScope, null)

    /**
     * Null check-ins are dropped, not forwarded; a null photo value is forwarded.
     */
    private val photoUri = checkIn
        .mapNotNull {
            it?.checkIn
        }
        .map { it.photoUri }

    /**
     * Blank values never reach Uri.parse. photoUris is null before the first value and whenever
     * the stored photo value is null or blank.
     */
    private val photoUris = photoUri
        .map {
            it?.takeIf { value -> value.isNotBlank() }?.let { value -> Uri.parse(value) }
        }
        .stateInWhileSubscribed(viewModelScope, null)

    private fun onUpdateImage(uri: Uri) {
        // Does nothing until the check-in has loaded. The write runs on ioDispatcher.
        checkIn.value?.checkIn
            ?.copy(photoUri = uri.toString())
            ?.let { updated ->
                viewModelScope.launch(bgContext) {
                    app.editimage.UpdateImageAction(this@EditImageViewModel, updated)(this)
                }
            }
    }

    private fun onRemoveImage(uri: Uri) {
        viewModelScope.launch(bgContext) {
            app.editimage.RemoveImageAction(uri, this@EditImageViewModel)(this)
        }
    }

    val state = EditImageUiState(
        photoUris,
        ::onUpdateImage,
        ::onRemoveImage,
        { popBackStack() }
    )

}
