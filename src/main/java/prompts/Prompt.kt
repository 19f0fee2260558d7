package prompts

/** The check-in detail page's suggested tools, under this name (app.checkin.ui.CheckInDetailContent). */
typealias Prompt = app.screens.toolbox.HomeTool
