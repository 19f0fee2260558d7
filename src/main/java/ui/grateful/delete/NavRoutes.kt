package ui.grateful.delete

import app.navigation2.ToolRoute

/** Asks to delete a saved gratitude moment, by its id. */
object NavRoutes : ToolRoute("tools/quaraVia/grateful/delete") {
    const val toolIdKey = "toolId"
}

/** Confirming deletes the moment; cancelling goes back. */
class MomentActions(
    val onDelete: () -> Unit,
    val onCancel: () -> Unit,
)
