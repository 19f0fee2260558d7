/*
 * Destination content that renders SurveyCompletedScreen with the held NavController and a Hilt
 * view model that hiltViewModel() obtains from the current LocalViewModelStoreOwner during
 * composition; the scope and entry go unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.hilt.navigation.compose.hiltViewModel
import ui.surveycompleted.SurveyCompletedScreen

class SurveyCompletedScreenContent(
    private val content: NavController
) {
    @Composable
    operator fun invoke(
        entry: AnimatedContentScope,
        it: NavBackStackEntry
    ) {
        SurveyCompletedScreen(content, hiltViewModel())
    }
}
