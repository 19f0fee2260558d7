/*
 * Composable entry that renders QuotesScreen, passing the navigation controller, animation scope
 * and view model through unchanged.
 */
package app.quotes.nav

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedContentScope
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesScreen
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
import androidx.navigation.NavController

@Composable
fun QuotesScreenContent(
    navigator: NavController,
    animatedContentScope: AnimatedContentScope,
    viewModel: QuotesViewModel
) {
    QuotesScreen(
        navController = navigator,
        animatedContentScope = animatedContentScope,
        model = viewModel
    )
}
