/*
 * Adapts a tapped category into the ui state's selectCategory call, passing only its id.
 */
package category

import app.quotes.nav.QuoteCategory

class CategorySelectLambda(private val uiState: QuotesCategoryUiState) : (QuoteCategory) -> Unit {
    override fun invoke(category: QuoteCategory) {
        uiState.selectCategory.invoke(category.categoryId)
    }
}
