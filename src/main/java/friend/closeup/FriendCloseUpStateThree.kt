/*
 * Sets up the same sheet for another case: formats title and description with the current name,
 * installs a dismiss action and a removal action, then shows the sheet. As a () -> Unit it can be
 * handed over as a plain callback.
 */
package friend.closeup

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController

class FriendCloseUpStateThree(
    private val context: Context,
    private val nameState: MutableState<String>,
    private val listener: BottomSheetController,
    private val callbacks: FriendCloseUpUiState,
    private val titleState: MutableState<String>,
    private val descriptionState: MutableState<String>,
    private val actionsState: MutableState<List<FriendCloseUpAction>>,
): () -> Unit{
    override operator fun invoke() {
        titleState.value = context.getString(
            2131821125,
            nameState.value
        )
        descriptionState.value = context.getString(
            2131821128,
            nameState.value
        )
        actionsState.value = listOf(
        FriendCloseUpAction(
            context.getString(
                2131821126
            ),
            false
        ) { listener.hide() },
        FriendCloseUpAction(
            context.getString(
                2131821127
            ),
            true,
        ) {
            // Unlike the report and block actions, this one calls onRemove before hiding the
            // sheet.
            callbacks.onRemove()
            listener.hide()
        }
        )
        listener.show()
    }
}
