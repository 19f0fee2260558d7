package app.reflect.summary

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/**
 * What DrawLambda's drag branch moves: a rectangle that follows the pointer by each drag delta.
 */
class RectHolder(initial: Rect = Rect.Zero) {
    var rect by mutableStateOf(initial)
        private set

    fun offsetBy(delta: Offset) {
        rect = rect.translate(delta)
    }
}
