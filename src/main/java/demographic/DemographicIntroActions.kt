package demographic

/** The demographic survey intro: start the survey, or go back. */
data class DemographicIntroActions(
    val onStart: () -> Unit,
    val onBackPress: () -> Unit,
)
