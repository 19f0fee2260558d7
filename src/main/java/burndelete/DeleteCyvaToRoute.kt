package burndelete

import app.navigation2.ToolRoute

/** Asks to delete a saved burn, by its id. */
object DeleteCyvaToRoute : ToolRoute("tools/quaraVia/burn/delete") {
    const val toolIdKey = "toolId"
}

/** Confirming deletes the burn; cancelling goes back. */
class DeleteCyvaToActions(
    val onDelete: () -> Unit,
    val onNavigateBack: () -> Unit,
)
