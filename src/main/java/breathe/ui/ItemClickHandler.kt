/*
 * Adapts a card's no-argument click into a call of TextInputHandler with the item's id.
 */
package breathe.ui

import app.screens.toolbox.HomeTool

class ItemClickHandler(
    private val handler: TextInputHandler,
    private val item: HomeTool.BreatheTool
): ()->Unit {
    override fun invoke() {
        handler.invoke(item.id)
    }

}
