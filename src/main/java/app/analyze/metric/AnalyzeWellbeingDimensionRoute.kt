/*
 * Declares a navigation destination whose path carries a WellbeingDimension enum and a survey date
 * as arguments.
 */
package app.analyze.metric

import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.navigation.NavRoute
import org.lanmenia.telviren.data.local.entity.WellbeingDimension

object AnalyzeWellbeingDimensionRoute : NavRoute() {
    /**
     * Expands to analyzeRoute/wellbeing/dimension/{dimension}/{surveyDate}; the names in braces
     * must match the navArgument names below.
     */
    val routePattern =
        "analyzeRoute" + "/" +
            "wellbeing" + "/" +
            "dimension" + "/" +
            "{" +
            "dimension" +
            "}" + "/" +
            "{" + "surveyDate" + "}"

    override val navArguments: List<NamedNavArgument> get() =
        listOf(
            navArgument("dimension") {
                type = NavType.EnumType(WellbeingDimension::class.java)
                // Used when no dimension value is supplied.
                defaultValue = WellbeingDimension.SOCIAL
            },
            navArgument("surveyDate") {
                // surveyDate has no default, so callers must supply it.
                type = NavType.LongType
            },
        )

    override val route: String get() = routePattern
}
