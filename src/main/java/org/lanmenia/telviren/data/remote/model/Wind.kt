/*
 * Wind reading with nullable speed and direction, of which only speed is copied.
 */
package org.lanmenia.telviren.data.remote.model

data class Wind(
    val speed: Float?,
    val deg: Int?
)
