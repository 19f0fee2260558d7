package surveynav

import app.navigation.NavRoute

/** Screens of the research survey flow. */
object SurveyNavRoute {
    val completed: NavRoute = object : NavRoute("research/survey/completed") {}
}
