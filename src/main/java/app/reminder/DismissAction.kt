/*
 * Wraps a bottom sheet controller as a no-argument callback that hides the sheet.
 */
package app.reminder

import app.ui.bottomsheet.BottomSheetController

class DismissAction(
	val callback: BottomSheetController
): () -> Unit {
	override fun invoke() {
		callback.hide()
	}
}
