/*
 * Holds one question's mood name, metric and dimension; Moshi generates its JSON adapter.
 */
package org.lanmenia.telviren.repository.wellbeing

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WellBeingJsonQuestion(
    val moodName: String,
    val metric: String,
    val dimension: String,
)
