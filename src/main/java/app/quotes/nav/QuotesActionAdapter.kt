/*
 * Wraps a DismissMenuAction as a plain no-argument function that calls it.
 */
package app.quotes.nav

import org.lanmenia.telviren.screens.home.tools.quotes.DismissMenuAction

class QuotesActionAdapter(
    val onClick: DismissMenuAction
): Function0<Unit> {
    override fun invoke() {
        onClick()
    }

}
