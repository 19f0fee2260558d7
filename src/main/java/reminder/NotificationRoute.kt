package reminder

import app.navigation.NavRoute

/** Reminders and notifications settings. */
object NotificationRoute : NavRoute("settings/reminders")
