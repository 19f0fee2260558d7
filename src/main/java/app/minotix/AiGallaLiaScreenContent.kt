/*
 * Wraps the story screen as a callable object: invoking it inside a composition renders
 * AiGallaLiaScreen with the navController and viewModel given at construction.
 */
package app.minotix

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaScreen
import org.lanmenia.telviren.screens.gallalia.aiweeklyreview.AiGallaLiaViewModel
import androidx.navigation.NavController

class AiGallaLiaScreenContent(
    private val navController: NavController,
    private val viewModel: AiGallaLiaViewModel
) {

    @Composable
    operator fun invoke() {
        AiGallaLiaScreen(navController, viewModel)
    }
}
