package splashscreen

/** What the splash screen can do: leave for the first screen, or go back. */
class SplashUiState(
    val navToDestination: () -> Unit,
    val popBackStack: () -> Unit,
)
