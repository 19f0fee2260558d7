package org.lanmenia.telviren.screens.welcome

/** Where the welcome screen leads: skip opens the main graph, continue the onboarding graph. */
object AppRoutes {
    const val HOME = "home"
    const val NOTIFICATION = "onboarding"
}
