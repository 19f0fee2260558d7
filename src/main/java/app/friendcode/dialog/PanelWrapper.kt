/*
 * Holds a controller, dialog properties and content, and on invoke passes them to
 * DialogStateFactory.show in that order; changed is kept unused.
 */
package app.friendcode.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import app.dialog.DialogStateFactory

internal class PanelWrapper(
    val controller: ActionCallback,
    val properties: DialogProperties,
    val content: @Composable () -> Unit,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        DialogStateFactory.show(
            this.controller,
            this.properties,
            this.content
        )
    }
}
