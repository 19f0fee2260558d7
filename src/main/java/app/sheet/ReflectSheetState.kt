/*
 * Keeps a single nullable mode as the sheet's whole state. Visibility is derived from it, so the
 * sheet can't be open without a mode.
 */
package app.sheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectAction

/** Whether the reflect conversation's mode sheet is open, and for which mode. */
@Stable
class ReflectSheetState {
    /**
     * The private setter means only show and hide change it.
     */
    var shownAction: ReflectAction? by mutableStateOf(null)
        private set

    val isVisible: Boolean get() = shownAction != null

    fun show(action: ReflectAction) {
        shownAction = action
    }

    fun hide() {
        shownAction = null
    }
}

/**
 * remember keeps the same instance across recompositions of the caller.
 */
@Composable
fun rememberReflectSheetState(): ReflectSheetState = remember { ReflectSheetState() }
