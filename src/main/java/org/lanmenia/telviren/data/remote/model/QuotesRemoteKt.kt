@file:JvmName("QuotesRemoteKt")

package org.lanmenia.telviren.data.remote.model

import app.quotes.nav.QuoteCategory
import text.capitalizeWords
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Only the four lowercase colours map. Any other quadrant, including empty or capitalised, gives a
 * null moodCategory.
 */
fun QuotesRemote.toModel() = QuoteCategory(
    name = category,
    displayName = category.capitalizeWords(),
    moodCategory = when (quadrant) {
        "red" -> MoodCategory.HighEnergyUnpleasant
        "green" -> MoodCategory.LowEnergyPleasant
        "blue" -> MoodCategory.LowEnergyUnpleasant
        "yellow" -> MoodCategory.HighEnergyPleasant
        else -> null
    }
)
