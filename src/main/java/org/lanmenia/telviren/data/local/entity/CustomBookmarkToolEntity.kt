package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import java.time.OffsetDateTime
import java.time.ZoneId
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme

/**
 * createdAt defaults to the construction time in the system zone. Keep stops shrinking from
 * removing or renaming this class.
 */
@Keep
data class CustomBookmarkToolEntity constructor(
    val toolId: String,
    val theme: ToolTheme,
    val createdAt: OffsetDateTime = OffsetDateTime.now(ZoneId.systemDefault()),

    val isFavorite: Boolean = false,
    val displayName: String ="" ,
    val role: String = "",
    val strengths: List<String> = listOf(),
    val image: String ="",
    val momentCaptions: List<String> = listOf(),
    val momentCaptionAlignment: List<CaptionAlignment> = listOf(),
    val momentMedia: List<String> = listOf(),
    val negativeStatements : List<String> = listOf(),
    val placeholder:String = ""
)
