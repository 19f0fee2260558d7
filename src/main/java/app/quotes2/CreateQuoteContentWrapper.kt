package app.quotes2

import M0.l_2
import kotlin.jvm.internal.Lambda
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel
import x5.k

/**
 * Recomposes [CreateQuoteScreen] with the captured arguments.
 */
class CreateQuoteContentWrapper(
    val modifier: k,
    val viewModel: CreateQuoteViewModel,
    val changedFlags: Int
) : Lambda<Unit>(2), (l_2, Int) -> Unit {

    override fun invoke(composer: l_2, flags: Int) {
        // The flags argument is ignored. The captured changedFlags, with bit 1 set, pass through
        // Gd.d_2.h.
        CreateQuoteScreen(modifier, viewModel, composer, Gd.d_2.h(changedFlags or 1))
    }

}
