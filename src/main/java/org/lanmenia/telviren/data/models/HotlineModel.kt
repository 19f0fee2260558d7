package org.lanmenia.telviren.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Data model class used by Moshi for JSON parsing.
 *
 * @property name The name of the hotline listing.
 * @property flag The flag shown next to the name.
 * @property items The groups of entries belonging to this listing.
 */
@JsonClass(generateAdapter = true)
data class HotlineModel(

    @Json(name = "name")
    val name: String = "",

    @Json(name = "flag")
    val flag: String = "",

    @Json(name = "items")
    val items: List<HotlineItemModel> = listOf(),
)
