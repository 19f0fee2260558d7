package app.screens.toolbox

// The names the learn and video cards read, over the fields of the tools they show.

/** A video tool, as the video cards name it. */
typealias VideoTool = HomeTool.VideoTool

/** A learn tool's picture. */
val HomeTool.LearnTool.image: Any get() = thumbnail

/** The chapter number a learn card shows (the journey step it comes from). */
val HomeTool.LearnTool.number: Int get() = lessonIndex

/** A video tool's picture. */
val HomeTool.VideoTool.thumbnailUrl: Any get() = thumbnail
