package app.quotes2

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import androidx.navigation.NavController

/**
 * Recomposes [CreateQuoteScreen] with the captured arguments.
 */
class CreateQuoteContentWrapper(
    val modifier: NavController,
    val viewModel: CreateQuoteViewModel,
    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The flags argument is ignored. The captured changedFlags, with bit 1 set, pass through
        // Gd.d_2.h.
        CreateQuoteScreen(modifier, viewModel, composer, updateChangedFlags(changedFlags or 1))
    }

}
