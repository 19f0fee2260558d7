package emoji

/** What the emoji picker calls with the emoji that was tapped. */
typealias OnItemClick = (String) -> Unit
