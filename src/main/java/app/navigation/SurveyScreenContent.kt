/*
 * Destination content that renders SurveyScreen, passing the NavController fixed at construction;
 * the AnimatedContentScope and NavBackStackEntry parameters are in the signature but are not read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.settings.research.survey.SurveyScreen

class SurveyScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        SurveyScreen(content)
    }
}
