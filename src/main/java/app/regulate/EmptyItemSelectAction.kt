/*
 * Holds a tool callback that ignores its argument and does nothing.
 */
package app.regulate

import app.screens.toolbox.HomeTool as Tool

val EmptyItemSelectAction = { _: Tool -> }
