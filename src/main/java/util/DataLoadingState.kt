package util

/** Loading state of a screen's data (the onboarding mood meter starts with its data ready). */
sealed interface DataLoadingState {
    data object Success : DataLoadingState
}
