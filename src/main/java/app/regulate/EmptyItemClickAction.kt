package app.regulate

import app.screens.toolbox.HomeTool as Tool

// No-op item callback
val EmptyItemClickAction = { _: Tool -> }
