/*
 * Captures the arguments for showFriendSection and, when invoked inside composition, passes all of
 * them except changed on in the same order.
 */
package app.friendcode.dialog

import androidx.compose.runtime.Composable
import app.data.converter.Friend
import app.remote2.Resource

internal class FormWrapper(
    val input: String,
    val visibility: Boolean,
    val p1_state: Boolean,
    val data: Resource<Friend>,
    val onInputChange: (String) -> Unit,
    val button: () -> Unit,
    val state: () -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        showFriendSection(
            this.input,
            this.visibility,
            this.p1_state,
            this.data,
            this.onInputChange,
            this.button,
            this.state
        )
    }
}
