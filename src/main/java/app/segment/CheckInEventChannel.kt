package app.segment

import app.friendcode.dialog.ActionCallback

/** What the weather button of the health editor signals: the weather dialog it opens. */
typealias CheckInEventChannel = ActionCallback

/** The weather button was chosen: open the weather dialog. */
fun CheckInEventChannel.updates() = show()
