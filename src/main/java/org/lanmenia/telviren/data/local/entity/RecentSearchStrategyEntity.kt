/*
 * Pairs a strategy id with the time it was last searched.
 */
package org.lanmenia.telviren.data.local.entity

data class RecentSearchStrategyEntity(
    var idStrategy: String = "",
    var lastSearchTime: Long,
)
