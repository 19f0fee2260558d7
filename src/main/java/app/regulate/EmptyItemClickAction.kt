package app.regulate

import model.Tool

// No-op item callback
val EmptyItemClickAction = { _: Tool -> }
