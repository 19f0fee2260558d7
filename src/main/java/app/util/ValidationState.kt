package app.util

/** What an editor's confirm sheet asks: nothing yet (IDLE), save the edit, discard it; Empty: the field was left empty. */
enum class ValidationState { IDLE, SAVE, DISCARD, Empty }
