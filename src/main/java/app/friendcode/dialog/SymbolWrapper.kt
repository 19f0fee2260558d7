/*
 * Holds a character and modifier and renders them through showCodeCharacter when invoked; changed
 * is stored but not forwarded.
 */
package app.friendcode.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class SymbolWrapper(
    val symbol: Char,
    val modifier: Modifier,
    val changed: Int
) {
    @Composable
    operator fun invoke() {
        showCodeCharacter(
            this.symbol,
            this.modifier
        )
    }
}
