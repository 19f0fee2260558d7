package transition

/** The key two screens share an element's bounds by: the tool, which part of its card, and where it was opened from. */
typealias SharedElementKey = app.toolitem.ToolSharedKey
typealias SharedElementType = app.toolitem.ContentRole
typealias SharedElementOrigin = app.toolitem.ContentTrackingSection
