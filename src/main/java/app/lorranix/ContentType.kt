package app.lorranix

/** Why the mood search (LorraNix) is open: pick the mood of a new check-in, change a saved one's, or add a second mood. */
enum class ContentType { CREATE_CHECK_IN, EDIT_CHECK_IN_MODAL, ADD_SECOND_MOOD }
