/*
 * Holds country, sunrise and sunset values; each may be null and none has a default.
 */
package org.lanmenia.telviren.data.remote.model

data class Sys(
    val country: String?,
    val sunrise: Int?,
    val sunset: Int?
)
