package org.lanmenia.telviren.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A titled group of entries within a hotline listing.
 *
 * @property title The heading of the group.
 * @property content The entries listed under the heading.
 */
@JsonClass(generateAdapter = true)
data class HotlineItemModel(

    @Json(name = "title")
    val title: String = "",

    @Json(name = "content")
    val content: List<String> = listOf(),
)
