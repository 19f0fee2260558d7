package org.lanmenia.telviren.data.remote.model

import z8.l_2
import java.util.Date

/**
 * createdAt defaults to l_2 wrapping the Date taken when each instance is constructed.
 */
data class StrategyRatingRemote(val videoId: String, val helpfulRating: Int, val feelBeforeColor: String, val feelNowColor: String, val version: Int, val createdAt: l_2 = l_2(Date()))
