/*
 * Opens the sheet by setting the shared boolean state to true when invoked.
 */
package app.reflect.summary

import androidx.compose.runtime.MutableState

class SetTrueAction(val sheetOpen: MutableState<Boolean>) : () -> Unit {

  override fun invoke() {
    sheetOpen.value = true
  }
}
