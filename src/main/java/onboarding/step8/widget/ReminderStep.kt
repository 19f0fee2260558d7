package onboarding.step8.widget

import app.navigation.NavRoute

/** The widget step, after the reminders step. */
object ReminderStep : NavRoute("onboarding/step8Widget")
