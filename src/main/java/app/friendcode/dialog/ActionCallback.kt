package app.friendcode.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether a dialog is shown. A screen keeps one per dialog and calls [show] to open it; the dialog
 * composables (showDialog and the like) collect [visible] and call [dismiss] or [hide] to close.
 */
@Stable
class ActionCallback(initiallyVisible: Boolean = false) {
    private val _visible = MutableStateFlow(initiallyVisible)

    val visible: StateFlow<Boolean> = _visible.asStateFlow()

    val isVisible: Boolean get() = _visible.value

    fun show() {
        _visible.value = true
    }

    fun hide() {
        _visible.value = false
    }

    fun dismiss() {
        _visible.value = false
    }
}

/** An [ActionCallback] kept across recompositions, starting hidden. */
@Composable
fun rememberActionCallback(): ActionCallback = remember { ActionCallback() }
