/*
 * Plain immutable record of one weather condition, with a numeric id and three text fields.
 */
package org.lanmenia.telviren.data.remote.model

data class Weather constructor(
    val id: Int,
    val main: String,
    val description: String,
    val icon: String
)
