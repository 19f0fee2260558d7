package app.quotes2

import androidx.compose.runtime.Composable
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import androidx.navigation.NavHostController

/**
 * Recomposes [CreateQuoteScreen] with the captured arguments.
 */
class CreateQuoteContentWrapper(
    val modifier: NavHostController,
    val viewModel: CreateQuoteViewModel,
    val changedFlags: Int
) {

    @Composable
    fun invoke() {
        // The flags argument is ignored. The captured changedFlags, with bit 1 set, pass through
        // updateChangedFlags.
        CreateQuoteScreen(modifier, viewModel)
    }

}
