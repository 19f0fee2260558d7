/*
 * Captures arguments for showFriendCard and forwards them on invoke, turning a null photo into an
 * empty string; changed is not forwarded.
 */
package app.friendcode.dialog

import androidx.compose.runtime.Composable

internal class ImageCardWrapper(
    val heading: String,
    val photo: String?,
    val button1Enabled: Boolean,
    val button2OnClick: () -> Unit,
    val visibility: () -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        showFriendCard(
            this.heading,
            this.photo.orEmpty(),
            this.button1Enabled,
            this.button2OnClick,
            this.visibility
        )
    }
}
