package focus

import androidx.compose.ui.focus.FocusManager

/** The focus of the add-name screen's name field: taking it away closes the keyboard. */
class NameFocusState(private val focusManager: FocusManager) {
    fun setFocused(focused: Boolean) {
        if (!focused) focusManager.clearFocus()
    }
}
