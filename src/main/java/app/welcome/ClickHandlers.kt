package app.welcome

/** The welcome screen's two actions, bound to WelcomeViewModel. */
data class ClickHandlers(
    val onSkipClick: () -> Unit,
    val onContinueClick: () -> Unit,
)
