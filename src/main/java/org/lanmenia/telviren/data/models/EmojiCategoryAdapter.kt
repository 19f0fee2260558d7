/*
 * Groups emojis under a named category, and an absent emojis key gives an empty list rather than
 * null.
 */
package org.lanmenia.telviren.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmojiCategoryAdapter(
    @Json(name = "name") val name: String = "",
    @Json(name = "slug") val slug: String = "",
    @Json(name = "emojis") val emojis: List<EmojiAdapter> = emptyList()
)
