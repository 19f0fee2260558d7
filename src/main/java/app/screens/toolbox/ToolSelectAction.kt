/*
 * Binds one tool to a callback as a no-argument action.
 */
package app.screens.toolbox

class ToolSelectAction(
    private val onClick: (HomeTool) -> Unit,
    private val tool: HomeTool,
) : () -> Unit
{
    override fun invoke() = onClick(tool)
}
