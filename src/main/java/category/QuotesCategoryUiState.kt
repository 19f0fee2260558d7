package category

import app.quotes.nav.QuoteCategory
import kotlinx.coroutines.flow.StateFlow

/**
 * The category picker: the app's own categories (all, yours, saved), the ones the quotes come
 * with, the one shown now, and what picking one or leaving does.
 */
data class QuotesCategoryUiState(
    val localCategories: StateFlow<List<QuoteCategory>>,
    val remoteCategories: StateFlow<List<QuoteCategory>>,
    val selectedCategory: StateFlow<QuoteCategory>,
    val selectCategory: (String) -> Unit,
    val stepFinished: () -> Unit,
)
