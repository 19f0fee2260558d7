package org.lanmenia.telviren.data.remote.model

import Z9.b_2

/**
 * Every reading is nullable but has no default, so each must be passed, possibly as null.
 */
data class MainData(
    val temp: Float?,
    @b_2("feels_like")
    val feelsLike: Float?,
    val pressure: Int?,
    val humidity: Int?
)
