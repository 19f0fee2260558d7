package onboarding.step8.widget

/** The widget step's callbacks, in the order the view model passes them: add widget, skip, back. */
data class Step8UiState(
    val onButtonClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onNavigationIconClick: () -> Unit,
)
