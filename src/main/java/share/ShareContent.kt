package share

/** The check-in detail page's mood article, under this name (app.checkin.ui.CheckInDetailContent). */
typealias ShareContent = app.data.converter.NorvoLix
