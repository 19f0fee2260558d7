package onboarding.step6setgoal.ui

/** Onboarding steps that follow the success summary: the goal step and the reminders step. */
enum class Route(val route: String) {
    NEXT("onboarding/step6SetGoal"),
    REMINDERS("step7Reminders"),
}
