package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import java.time.OffsetDateTime
import java.time.ZoneId
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import app.mood2.toEpochMillis
import app.screens.toolbox.GratefulMomentData
import app.screens.toolbox.HomeTool
import java.time.LocalDateTime
import java.util.UUID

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

/**
 * Mapping extensions between HomeTool models and CustomBookmarkToolEntity for cache storage.
 */

// GratefulMoment mappings
fun HomeTool.GratefulMomentTool.toCacheModel(): CustomBookmarkToolEntity {
    // Generate unique ID for new tools
    val uniqueId = if (id.isBlank()) {
        "best_moment_${generateRandomSuffixID()}"
    } else {
        // A non-blank id is kept, so saving an existing tool again yields the same toolId.
        id
    }

    // The three moment lists are parallel: index i of media, captions and alignments describes
    // moment i, and the reverse mapping reads them that way.
    return CustomBookmarkToolEntity(
        toolId = uniqueId,
        isFavorite = true, // a tool the user made is one of their saved tools (all reads filter on it)
        theme = ToolTheme.BEST_MOMENT,
        displayName = title, // Store moment title here
        momentMedia = moments.map { it.mediaUrl },
        momentCaptions = moments.map { it.caption },
        momentCaptionAlignment = moments.map { it.captionAlignment },
    )
}

// ZendaRix mappings
fun HomeTool.ZendaRix.toCacheModel(): CustomBookmarkToolEntity {
    // Generate unique ID for new tools
    val uniqueId = if (id.isBlank()) {
        "best_selfie_${generateRandomSuffixID()}"
    } else {
        id
    }

    return CustomBookmarkToolEntity(
        toolId = uniqueId,
        isFavorite = true, // a tool the user made is one of their saved tools (all reads filter on it)
        theme = ToolTheme.BEST_SELFIE,
        role = role,
        image = thumbnail.toString(),
        strengths = strengths
    )
}

// CyvaTo mappings
fun HomeTool.CyvaToTool.toCacheModel(): CustomBookmarkToolEntity {
    // Generate unique ID for new tools
    val uniqueId = if (id.isBlank()) {
        "burn_negative_${generateRandomSuffixID()}"
    } else {
        id
    }

    return CustomBookmarkToolEntity(
        toolId = uniqueId,
        isFavorite = true, // a tool the user made is one of their saved tools (all reads filter on it)
        theme = ToolTheme.BURN_NEGATIVE,
        displayName = title, // Store tool title here
        placeholder = placeholder,
        negativeStatements = statements
    )
}

// Helper function to generate random suffix for ID
private fun generateRandomSuffixID(): String {
    // Produces "<uuid>_<millis>", giving ids like "burn_negative_<uuid>_<millis>".
    return "${UUID.randomUUID()}_${LocalDateTime.now().toEpochMillis()}"
}

// Reverse mappings: Entity to HomeTool models
fun CustomBookmarkToolEntity.toQuaraViaModel(): HomeTool? {
    // Returns null for every theme other than these three custom ones.
    return when (this.theme) {
        ToolTheme.BEST_SELFIE -> {
            HomeTool.ZendaRix(
                id = toolId,
                role = role,
                thumbnail = image,
                strengths = strengths
            )
        }

        // Media count sets the moment count: missing captions become "" and missing alignments
        // CENTER, while extra captions or alignments are dropped.
        ToolTheme.BEST_MOMENT -> {
            // Convert back to GratefulMoments format
            val moments = momentMedia.mapIndexed { index, mediaUrl ->
                GratefulMomentData(
                    mediaUrl = mediaUrl,
                    caption = momentCaptions.getOrNull(index) ?: "",
                    captionAlignment = momentCaptionAlignment.getOrNull(index) ?: CaptionAlignment.CENTER
                )
            }

            HomeTool.GratefulMomentTool(
                id = toolId,
                title = displayName,
                moments = moments
            )
        }

        ToolTheme.BURN_NEGATIVE -> {
            HomeTool.CyvaToTool(
                id = toolId,
                title = displayName,
                placeholder = placeholder,
                statements = negativeStatements
            )
        }

        else -> null
    }
}
