package app.toolitem

/** Which part of a tool a shared-element transition moves: its card, its image or its title. */
enum class ContentRole {
    CONTAINER,
    IMAGE,
    TITLE,
}

/** The section a tool was opened from, under the names the tool screens give it. */
typealias SelectionState = ContentTrackingSection
typealias ToolOrigin = ContentTrackingSection
