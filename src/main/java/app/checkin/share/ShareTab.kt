package app.checkin.share

/**
 * Where the share-check-in screen was opened from (its "origin" argument). The screen picks its
 * title and its bottom controls by the entries' order: the settings' prompt switch, the check-in
 * flow's Done, the modal's Share button.
 */
enum class ShareTab {
    /** The sharing settings. */
    SETTINGS,

    /** Right after saving a check-in. */
    CHECKIN,

    /** The share prompt the main screen opens after a check-in (the default). */
    MODAL,
}
