/*
 * Sets up the same sheet for a blocking case: formats title and description with the current name,
 * installs a dismiss action and a block action, then shows the sheet. As a () -> Unit it can be
 * handed over as a plain callback.
 */
package friend.closeup

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController

class FriendCloseUpStateTwo(
    private val context: Context,
    private val nameState: MutableState<String>,
    private val listener: BottomSheetController,
    private val callbacks: FriendCloseUpUiState,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val actionsState: MutableState<List<FriendCloseUpAction>>
): () -> Unit {
    override operator fun invoke() {
        titleState.value = context.getString(
            2131821108,
            nameState.value
        )
        descriptionState.value = context.getString(
            2131821111,
            nameState.value
        )
        // The non-primary action only hides the sheet; the primary one hides it first, then calls
        // onBlock.
        actionsState.value = listOf(
            FriendCloseUpAction(
                context.getString(
                    2131821109
                ),
                false
            ) {
                listener.hide()
            },
            FriendCloseUpAction(
                context.getString(
                    2131821110
                ),
                true,
            ) {
                listener.hide()
                callbacks.onBlock()
            }
        )
        // show() runs last, after the title, description and actions are all set.
        listener.show()
    }
}
