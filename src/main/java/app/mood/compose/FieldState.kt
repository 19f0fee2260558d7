package app.mood.compose

/** A titled text field: shown as text with an edit icon (INACTIVE) or being edited (ACTIVE). */
enum class FieldState { INACTIVE, ACTIVE }
