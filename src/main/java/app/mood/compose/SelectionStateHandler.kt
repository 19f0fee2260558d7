/*
 * Maps a field's focus state onto the shared index: ACTIVE stores this field's index, and any
 * other state stores -1.
 */
package app.mood.compose

import androidx.compose.runtime.MutableIntState

class SelectionStateHandler(private val index: Int, private val indexState: MutableIntState) : (FieldState) -> Unit {

    override fun invoke(state: FieldState) {
        indexState.intValue = if (state == FieldState.ACTIVE) index else -1
    }
}
