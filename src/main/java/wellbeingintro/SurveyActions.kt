package wellbeingintro

/** The wellbeing survey intro: start the survey, or leave. */
data class SurveyActions(
    val onStartClick: () -> Unit,
    val onBackClick: () -> Unit,
)
