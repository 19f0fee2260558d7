package moodinfo

/** The check-in detail page's voice memo item reads the player's state under this name (app.checkin.ui.CheckInDetailContent). */
typealias MoodInfo = app.checkin.recordvoice.AudioPlaybackState
