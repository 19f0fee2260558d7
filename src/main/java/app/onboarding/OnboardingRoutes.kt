/*
 * Provides onboarding step 2's route as an enum string and step 5's as a NavRoute.
 */
package app.onboarding

import app.navigation.NavRoute

/** Onboarding steps reached by route. */
enum class OnboardingRoutes(val destination: String) {
    GOALS_DASHBOARD("onboarding/step2How");

    companion object {
        val onboardingStep5: NavRoute = object : NavRoute("onboarding/step5Success") {}
    }
}
