package app.ui.graphics

/** The step of the best-selfie editor that the editor's toolbar is set to. */
interface Editor
