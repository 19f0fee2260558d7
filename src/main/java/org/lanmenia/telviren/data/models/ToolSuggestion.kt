package org.lanmenia.telviren.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.data.converter.SuggestionType

/**
 * A data model class that defines a tool suggestion object
 *
 * @property id The suggestion's identifier.
 * @property type The raw type string, mapped to [suggestionType].
 * @property videoId Optional video ID.
 */
@JsonClass(generateAdapter = true)
data class ToolSuggestion(
    @Json(name = "id") val id: String = "",
    @Json(name = "type") val type: String = "",
    @Json(name = "videoId") val videoId: String? = null,
) {
    /**
     * Matching is exact and case-sensitive, computed once at construction: "breathing" gives
     * BREATHING, while "Breathing", the empty default or any unknown type falls back to
     * VIDEO_DEFAULT.
     */
    val suggestionType: SuggestionType = when (type) {
        "breathing" -> SuggestionType.BREATHING
        "video/movement" -> SuggestionType.VIDEO_MOVEMENT
        "interactive" -> SuggestionType.INTERACTIVE
        else -> SuggestionType.VIDEO_DEFAULT
    }
}
