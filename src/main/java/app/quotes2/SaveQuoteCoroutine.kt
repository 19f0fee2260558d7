package app.quotes2

import app.navigation.NavigationHost
import org.lanmenia.telviren.data.local.entity.YourQuotesEntity
import org.lanmenia.telviren.screens.home.tools.quotes.create.CreateQuoteViewModel

/**
 * Stores [quote], then pops [viewModel]'s back stack.
 */
suspend fun SaveQuoteCoroutine(viewModel: CreateQuoteViewModel, quote: YourQuotesEntity) {
    // The pop waits until the insert completes. If insertOrUpdate throws, the pop never
    // runs.
    viewModel.quotesRepository.insertOrUpdate(quote)
    viewModel.popBackStack()
}
