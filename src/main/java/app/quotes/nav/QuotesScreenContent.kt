package app.quotes.nav

import androidx.compose.runtime.Composable
import j0.o_2
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesScreen
import org.lanmenia.telviren.screens.home.tools.quotes.QuotesViewModel
import x5.k

/**
 * Forwards its arguments unchanged to QuotesScreen and holds no state of its own.
 */
@Composable
fun QuotesScreenContent(
    navigator: k,
    animatedContentScope: o_2,
    viewModel: QuotesViewModel
) {
    QuotesScreen(
        navigator = navigator,
        animatedContentScope = animatedContentScope,
        viewModel = viewModel
    )
}
