package splashscreen

/**
 * What the splash screen can ask of its view model: go on to the first screen ("nux" or "home"),
 * or leave by popping itself.
 */
data class SplashUiState(
    val navToDestination: () -> Unit,
    val popBackStack: () -> Unit,
)
