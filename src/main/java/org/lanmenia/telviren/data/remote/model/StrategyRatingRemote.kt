package org.lanmenia.telviren.data.remote.model

import com.google.firebase.Timestamp
import java.util.Date

/**
 * createdAt defaults to Timestamp wrapping the Date taken when each instance is constructed.
 */
data class StrategyRatingRemote(val videoId: String, val helpfulRating: Int, val feelBeforeColor: String, val feelNowColor: String, val version: Int, val createdAt: Timestamp = Timestamp(Date()))
