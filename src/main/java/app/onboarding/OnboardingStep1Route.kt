package app.onboarding

import app.navigation.NavRoute

/** First onboarding step ("why"), the start of the "onboarding" graph. */
object OnboardingStep1Route : NavRoute("onboarding/step1Why")
