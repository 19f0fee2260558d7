/*
 * Adapts view-model callbacks into no-argument functions, so a click handler can hold them and the
 * real arguments are looked up only when invoked.
 */
package app.checkin

import androidx.compose.runtime.MutableLongState
import app.ixmeren.ViewModelEventHandler
import org.lanmenia.telviren.screens.home.checkin.CheckInUiState

/**
 * Calls [CheckInUiState.onDeleteCheckIn] with the current value of the selected ID.
 */
internal class CheckInDeferredAction(
    private val content: CheckInUiState,
    private val selectedId: MutableLongState,
) : Function0<Unit> {

    /**
     * The ID is read when invoked, not when constructed, so a selection changed after this object
     * was made is the one passed on.
     */
    override fun invoke() {
        content.onDeleteCheckIn.invoke(selectedId.longValue)
    }
}

internal class FeedEntryAction(
    private val handler: ViewModelEventHandler,
    private val entry: FeedEntry,
) : Function0<Unit> {

    override fun invoke() {
        handler.invoke(entry.item)
    }
}
