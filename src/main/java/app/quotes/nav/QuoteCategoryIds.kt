package app.quotes.nav

import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The fixed quote categories shown next to the ones that come with the quotes: all quotes, the
 * saved (bookmarked) ones and the user's own.
 */
object QuoteCategoryIds {
    @JvmField val ALL = QuoteCategory("all", "All", null)
    @JvmField val DEFAULT = QuoteCategory("saved", "Saved", null)
    @JvmField val CUSTOM = QuoteCategory("custom", "Your quotes", null)
    @JvmField val OPTIMISM = QuoteCategory("optimism", "Optimism", MoodCategory.HighEnergyPleasant)

    /** The first of the local categories, always present. */
    @JvmField val BASE = ALL
    @JvmField val YOURS = CUSTOM
    @JvmField val fallbackCategory = ALL

    /** The mood of the quotes the user writes (none: they show on the default gradient). */
    val category: MoodCategory? get() = CUSTOM.moodCategory
}
