package app.ui.header

/** The AI terms sheet's state under the name its screens give it. */
typealias SelectionState = header.SelectionState
