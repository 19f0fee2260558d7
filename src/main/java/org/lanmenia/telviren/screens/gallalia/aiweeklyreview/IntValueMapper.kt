package org.lanmenia.telviren.screens.gallalia.aiweeklyreview

/**
 * Maps an int to itself.
 */
private val IntValueMapper : (Int) -> Int = { it }
