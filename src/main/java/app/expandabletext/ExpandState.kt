package app.expandabletext

/**
 * Where an expandable text stands: Measuring until its first layout shows whether it overflows,
 * then Collapsed to its line limit or Expanded in full.
 */
sealed class ExpandState {
    data object Measuring : ExpandState()
    data object Collapsed : ExpandState()
    data object Expanded : ExpandState()
}

/** The state TextFieldStateHolder holds. */
typealias TextFieldState = ExpandState
