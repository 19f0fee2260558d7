/*
 * Describes one emoji that Moshi reads from snake_case JSON keys.
 */
package org.lanmenia.telviren.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter fills any absent key with its default, an empty string or false, so a
 * missing field doesn't fail parsing.
 */
@JsonClass(generateAdapter = true)
data class EmojiAdapter(
    @Json(name = "emoji") val emoji: String = "",
    @Json(name = "skin_tone_support") val skinToneSupport: Boolean = false,
    @Json(name = "name") val name: String = "",
    @Json(name = "slug") val slug: String = "",
    @Json(name = "unicode_version") val unicodeVersion: String = "",
    @Json(name = "emoji_version") val emojiVersion: String = "",
)
