package suggestions

/** The check-in detail page's reflections (an AI prompt and the answer given), under this name (app.checkin.ui.CheckInDetailContent). */
typealias Suggestion = app.flow.ReflectPromptModel
