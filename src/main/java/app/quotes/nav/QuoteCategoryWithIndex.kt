package app.quotes.nav

/**
 * Category data with its index
 */
data class QuoteCategoryWithIndex(
    val category: QuoteCategory,
    val index: Int
)
