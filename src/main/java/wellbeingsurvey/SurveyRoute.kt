package wellbeingsurvey

/** The wellbeing survey's questions, after its intro. */
enum class SurveyRoute(val route: String) {
    SURVEY_ROUTE("research/wellbeing/survey"),
}
