/*
 * Holds a composable lambda; invoking the wrapper runs it, ignoring changed.
 */
package app.friendcode.dialog

import androidx.compose.runtime.Composable

internal class ContentWrapper(val content: @Composable () -> Unit, val changed: Int) {
	@Composable
	operator fun invoke() {
		this.content.invoke()
	}
}
