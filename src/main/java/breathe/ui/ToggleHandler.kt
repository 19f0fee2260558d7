/*
 * Adapts the bookmark button's no-argument click into a call of the view model's
 * ToggleBookmarkHandler with the card's tool.
 */
package breathe.ui

import org.lanmenia.telviren.screens.home.tools.breathe.BreatheViewModel
import app.screens.toolbox.HomeTool

class ToggleHandler(
    private val handler: BreatheViewModel.ToggleBookmarkHandler,
    private val item: HomeTool.BreatheTool
):  () -> Unit {
    override fun invoke() {
        handler.invoke(item)
    }

}
