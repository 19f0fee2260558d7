/*
 * Runs the quote deletion as a suspend action, then leaves the screen.
 */
package app.quotes.delete

import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.screens.home.tools.quotes.delete.DeleteQuoteViewModel

// Deletes the quote, then navigates back.
class DeleteQuoteOnDeleteCoroutine(
  private val viewModel: DeleteQuoteViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(p1: CoroutineScope) {
    // Deletion runs first, so if it throws, the back stack is left unchanged.
    viewModel.quotesRepository.deleteQuote(viewModel.quoteId)
    viewModel.popBackStack()
  }
}
