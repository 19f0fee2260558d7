package app.modal

import app.bottomsheet.FriendModal
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The friend modal a screen asked for, handed to the main screen, which shows it as a bottom sheet.
 * One instance for the app, so any screen can ask and the main screen sees it.
 */
@Singleton
class SharedModalRepository @Inject constructor() {
    private val modal = MutableStateFlow<FriendModal?>(null)

    fun show(modal: FriendModal) {
        this.modal.value = modal
    }

    fun showSharedModal(modal: FriendModal) = show(modal)

    /** Null clears the request once the sheet is gone. */
    fun setModal(modal: FriendModal?) {
        this.modal.value = modal
    }

    fun observeModal(): Flow<FriendModal> = modal.filterNotNull()
}
