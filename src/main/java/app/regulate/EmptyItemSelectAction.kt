package app.regulate

import model.Tool

/**
 * No-op callback of the same shape, used for items beyond the top three.
 */
val EmptyItemSelectAction = { _: Tool -> }
