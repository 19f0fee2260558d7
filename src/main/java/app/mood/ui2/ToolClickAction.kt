/*
 * Binds one tool to the hero click callback so it can serve as a no-argument click handler.
 */
package app.mood.ui2

import org.lanmenia.telviren.screens.home.tools.home.OnHeroToolClick
import app.screens.toolbox.HomeTool

class ToolClickAction(
    private val onTool: OnHeroToolClick,
    private val tool: HomeTool,
) : () -> Unit {
    override fun invoke() {
        onTool(tool)
    }
}
