package app.mood.compose

/** Whether the statement screen has a statement picked (its index is not -1). */
enum class SelectionState { NO_SELECTED, ANY_SELECTED }
