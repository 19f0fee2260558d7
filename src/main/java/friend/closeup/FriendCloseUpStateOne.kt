/*
 * Fills the sheet's title, description and two actions for one close-up case, then shows the
 * sheet. The class is itself a () -> Unit, so it can be passed wherever a plain callback is
 * expected. Title and description are string resources formatted with nameState's value read at
 * each call, not at construction.
 */
package friend.closeup

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController

class FriendCloseUpStateOne(
    private val context: Context,
    private val nameState: MutableState<String>,
    private val listener: BottomSheetController,
    private val callbacks: FriendCloseUpUiState,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val actionsState: MutableState<List<FriendCloseUpAction>>
): () -> Unit {
    /**
     * All three states are written before show(), so the sheet opens with this content already in
     * place.
     */
    override operator fun invoke() {
        titleState.value = context.getString(
            2131821130,
            nameState.value
        )
        descriptionState.value = context.getString(
            2131821131,
            nameState.value
        )
        // The non-primary action only hides the sheet; the primary one hides it, then calls
        // onReport.
        actionsState.value = listOf(
            FriendCloseUpAction(
                context.getString(
                    2131820764
                ),
                false
            ) {
                listener.hide()
            },
            FriendCloseUpAction(
                context.getString(
                    2131821632
                ),
                true
            ) {
                listener.hide()
                callbacks.onReport()
            }
        )
        listener.show()
    }
}
