package app.toolitem

/** Where on the screens a tool was opened from, passed along to the tool's screen and to analytics. */
enum class ContentTrackingSection {
    TOOLBOX,
    HERO,
    CATEGORY,
    CHECK_IN_DETAIL,
    CHECK_IN_CARD,
}

/** What a tool's screen was opened to do with its content. */
enum class ContentTrackingAction {
    CREATE,
    EDIT,
    CAPTURE,
}
