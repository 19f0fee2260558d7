package app.education.goals

import app.navigation.NavRoute

/** Goals education: schedule reminders. */
object CyvaVelRoute : NavRoute("education/goals") {
    val Instance: CyvaVelRoute get() = this
}
