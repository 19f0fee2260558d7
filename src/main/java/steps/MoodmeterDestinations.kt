package steps

/** The onboarding mood-meter practice step. */
enum class MoodmeterDestinations(val route: String) {
    Step3("onboarding/step3CheckIn"),
}
