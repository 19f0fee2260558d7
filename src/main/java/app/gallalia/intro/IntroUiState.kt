package app.gallalia.intro

/**
 * The AI features intro: enable or decline the features, leave, and the first page's continue
 * (which logs that the user read about AI insights).
 */
data class IntroUiState(
    val enableFeature: () -> Unit,
    val doNotEnableFeature: () -> Unit,
    val popBackStack: () -> Unit,
    val logUseAiInsights: () -> Unit,
) {
    val onSkipClick: () -> Unit get() = logUseAiInsights
}
