/*
 * Turns a quote into a QuoteCategory. @file:JvmName makes Java see this function on class
 * QuotesRemoteKt rather than QuotesRemoteKtKt.
 */
@file:JvmName("QuotesRemoteKt")

package org.lanmenia.telviren.data.remote.model

import app.quotes.nav.QuoteCategory
import app.share.capitalizeWords
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Only category and quadrant are read. The category string becomes the id and, after
 * capitalizeWords, the displayName. The quadrant match is exact and case-sensitive: "blue" gives
 * LowEnergyUnpleasant, while "Blue", "" or any other value leaves moodCategory null.
 */
fun QuotesRemote.toModel() = QuoteCategory(
    id = category,
    displayName = category.capitalizeWords(),
    moodCategory = when (quadrant) {
        "red" -> MoodCategory.HighEnergyUnpleasant
        "green" -> MoodCategory.LowEnergyPleasant
        "blue" -> MoodCategory.LowEnergyUnpleasant
        "yellow" -> MoodCategory.HighEnergyPleasant
        else -> null
    }
)
