package app.quotes.nav

import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * quadrant is nullable, so a category need not map to any MoodCategory.
 */
data class QuoteCategory(
    val id: String,
    val displayName: String,
    val moodCategory: MoodCategory?
) {
    /** The id under the name the category screens use. */
    val categoryId: String get() = id
}
