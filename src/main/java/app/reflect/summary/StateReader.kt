/*
 * Returns the shared sheet flag's current value each time it is invoked.
 */
package app.reflect.summary

import androidx.compose.runtime.MutableState

class StateReader(val sheetOpen: MutableState<Boolean>) : () -> Boolean {

  override fun invoke(): Boolean {
    return sheetOpen.value
  }
}
