/*
 * Handles a chosen check-in action: deleting takeaways closes the sheet, then calls the callback's
 * confirm, and other actions do nothing.
 */
package app.reflect.summary

import androidx.compose.runtime.MutableState
import app.friendcode.dialog.ActionCallback

class ActionHandler(
  val sheetOpen: MutableState<Boolean>,
  val viewModel: ActionCallback,
) : (CheckInAction) -> Unit {

  override fun invoke(action: CheckInAction) {
    when (action) {
      CheckInAction.DELETE_TAKEAWAYS -> {
        sheetOpen.value = false
        viewModel.onConfirm()
      }
      else -> {
      }
    }
  }
}
