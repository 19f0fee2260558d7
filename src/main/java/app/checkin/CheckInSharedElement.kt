package app.checkin

/** Which part of a check-in a shared-element transition carries (the key of CheckInSharedKey): its card or its mood. */
enum class CheckInSharedElement {
    CARD,
    MOOD,
}
