package app.checkin.share

/**
 * Where the share-check-in screen was opened from (its "origin" argument); the screen's title
 * follows the order of the entries.
 */
enum class ShareTab {
    /** The share prompt the main screen opens after a check-in (the default). */
    MODAL,

    /** Right after saving a check-in. */
    CHECKIN,

    /** The sharing settings. */
    SETTINGS,
}
