/*
 * Models the tools a home screen can show as one sealed hierarchy, in which each nested data class
 * maps its own fields onto the shared id, title, thumbnail, description, theme, share link and
 * jsonId. Analytics code reads analyticsParams, which by default reports the theme's analytics
 * name, the title and the id. QuoteTool adds quote quadrant and collection keys, using the private
 * MoodCategory mapping at the bottom. VideoTool and LearnTool also implement ToolCard, answering
 * its title() with their video URL.
 */
package app.screens.toolbox

import app.quotes.nav.QuoteCategory
import app.quotes.nav.QuoteCategoryIds
import app.rethink.detail.RethinkStep
import breathe.ui.BreathingPattern
import java.time.OffsetDateTime
import org.lanmenia.telviren.screens.home.tools.home.ToolTheme
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The fields are open so that data-class properties in subclasses can override them, and base
 * methods then read the overriding getters. shareLink and jsonId fall back to empty strings when a
 * subclass passes nothing.
 */
sealed class HomeTool(
    open val id: String,
    open val title: String,
    open val thumbnail: Any?,
    open val description: String,
    open val theme: ToolTheme,
    open val shareLink: String = "",
    open val jsonId: String = ""
) {


    companion object {
        // Sample tools built when the class is initialized; the instances are not kept.
        init {
            // A one-element list, passed as the last argument of QuaraViaTool.
            val introThumbnails = listOf(2131231875)
            QuaraViaTool(
                "burn_negative",
                "Burn the Negative",
                "Burn the Negative",
                2131232063,
                "Identify negative stories you tell yourself, then let go of these stories",
                ToolTheme.BURN_NEGATIVE,
                "Identify negative stories",
                "Write down negative stories or beliefs that you sometimes tell yourself",
                introThumbnails
            )
            ZendaRix("", "id", "friend", listOf("Creative", "Fair", "Ethical"))
            GratefulMomentTool("", "id", "As a friend i am...", emptyList())
            CyvaToTool(
                id = "id",
                title = "As a friend i am...",
                thumbnail = "",
                statements = emptyList()
            )
            RethinkTool(
                "self_talk",
                "Self Talk",
                "Time Travel",
                2131232199,
                "An easy way to access self-compassion",
                2131755010,
                emptyList()
            )
            // Taken once and passed as LearnTool's watchedAt.
            val now = OffsetDateTime.now()
            LearnTool(
                "time_travel",
                "Time Travel",
                2131232199,
                "An easy way to access self-compassion",
                "",
                "Jordan Ellis",
                "Jordan is a somatic and mindfulness-based psychotherapist. She has a",
                "",
                now,
                "",
                1
            )
            VideoTool(
                id = "move_tool",
                title = "So, You're Having a feeling",
                guideName = "Jordan Ellis",
                guideBio = "Jordan is a somatic and mindfulness-based psychotherapist. She has a",
                guidePicture = "",
                videoUrl = "",
                shortDescription = "Research shows that physically activity impacts your emotions",
                toolTheme = ToolTheme.MOVE
            )
            BreatheTool(
                "breathe_tool",
                "Physiological Sigh",
                "",
                "Imagine a box while doing this exercise to help focus your mind",
                "",
                "Physiological Sigh",
                BreathingPattern.BELLY_BREATHING,
                emptyList(),
                emptyList()
            )
            QuoteTool(
                "quote_id",
                1,
                "Mark Twain",
                "The best way you can cheer yourself up is to cheer someone else up",
                QuoteCategoryIds.OPTIMISM,
                0
            )
        }
    }

    /**
     * Builds a fresh three-key map on each call. For example, RethinkTool does not override id, so
     * it reports its themeId as tool_custom_id and its title as tool_name.
     */
    open fun analyticsParams(): Map<String, String> {
        return mapOf(
            "tool_category_name" to theme.analyticsName,
            "tool_name" to title,
            "tool_custom_id" to id
        )
    }

    /** The same parameters, read as properties. */
    val analyticsParams: Map<String, String> get() = analyticsParams()
    /**
     * Both properties call the function on every read, so QuoteTool's override shows up here as
     * well.
     */
    val analyticsProperties: Map<String, String> get() = analyticsParams()

/**
 * Only the id and thumbnail reach the base, while title and description are fixed to empty
 * strings, so the default analytics send an empty tool_name.
 */
data class ZendaRix(
    override val thumbnail: Any = Any(),
    override val id: String = "",
    val role: String = "",
    val strengths: List<String> = emptyList()
) : HomeTool(id, "", thumbnail, "", ToolTheme.BEST_SELFIE)

/**
 * The quote text becomes the title and the author becomes the description. The thumbnail is Unit,
 * and jsonId and shareLink are empty.
 */
data class QuoteTool(
    override val id: String,
    val localId: Int,
    val author: String,
    val text: String,
    val category: QuoteCategory,
    val ranking: Int
) : HomeTool(
    jsonId = "",
    id = id,
    title = text,
    description = author,
    thumbnail = Unit,
    theme = ToolTheme.QUOTES,
    shareLink = ""
) {
    override fun analyticsParams(): Map<String, String> {
        // Custom quotes are matched by categoryId rather than by object identity, so any category
        // carrying the custom id takes this branch and logs "Custom" instead of the quote text.
        // Both branches send the same five keys.
        return if (category.categoryId == QuoteCategoryIds.CUSTOM.categoryId) {
            mapOf(
                "tool_category_name" to theme.analyticsName,
                "tool_name" to "Custom",
                "tool_custom_id" to id,
                "tool_quote_quadrant" to (category.moodCategory?.logQuadrantName ?: ""),
                "tool_quote_collection" to (category.displayName)
            )
        } else {
            // When the category has no moodCategory, the quadrant is sent as an empty string.
            mapOf(
                "tool_category_name" to theme.analyticsName,
                "tool_name" to title,
                "tool_custom_id" to id,
                "tool_quote_quadrant" to (category.moodCategory?.logQuadrantName ?: ""),
                "tool_quote_collection" to (category.displayName)
            )
        }
    }


}

/**
 * Its own id is also passed as jsonId, and toolTheme becomes the base theme, so its theme varies
 * per instance, as QuaraViaTool's does, while the other subclasses fix one.
 */
data class VideoTool(
    override val id: String,
    override val title: String,
    override val description: String = "",
    override val thumbnail: Any = "",
    val guideName: String,
    val guideBio: String,
    val guidePicture: String?,
    override val shareLink: String = "",
    val watchedAt: OffsetDateTime? = null,
    val videoUrl: String,
    val shortDescription: String,
    val toolTheme: ToolTheme
) :
    HomeTool(id, title, thumbnail, description, toolTheme, shareLink, id),
    ToolCard {
    /** A card tool answers with the video it plays. */
    override fun title(): String = videoUrl
}

/**
 * Uses the BEST_MOMENT theme with an empty description, and the moments list is never passed to
 * the base.
 */
data class GratefulMomentTool(
    override val thumbnail: Any = Any(),
    override val id: String = "",
    override val title: String = "",
    val moments: List<GratefulMomentData> = emptyList(),
) : HomeTool(id, title, thumbnail, "", ToolTheme.BEST_MOMENT)

/**
 * By default statements holds four empty strings, but an explicit emptyList can replace it, as the
 * sample does. The theme is fixed to BURN_NEGATIVE.
 */
data class CyvaToTool(
    override val id: String = "",
    override val title: String = "",
    override val thumbnail: Any = Any(),
    val placeholder: String = "",
    val statements: List<String> = List(4) { "" }

) : HomeTool(id, title, thumbnail, "", ToolTheme.BURN_NEGATIVE)

/**
 * The thumbnail is narrowed to Int, the caller supplies both theme and jsonId, and shareLink keeps
 * the base default.
 */
data class QuaraViaTool(
    override val id: String,
    override val jsonId: String,
    override val title: String,
    override val thumbnail: Int,
    override val description: String,
    override val theme: ToolTheme,
    val introTitle: String,
    val introDescription: String,
    val introThumbnails: List<Int>
) : HomeTool(id, title, thumbnail, description, theme = theme, jsonId = jsonId)

/**
 * themeId becomes the base id, themeName becomes jsonId and imageResId becomes the thumbnail, and
 * the theme is fixed to RETHINK. introAudioId may be null.
 */
data class RethinkTool(
    val themeId: String,
    val themeName: String,
    override val title: String,
    val imageResId: Int,
    override val description: String,
    val introAudioId: Int?,
    val items: List<RethinkStep>
) : HomeTool(themeId, title, imageResId, description, theme = ToolTheme.RETHINK, jsonId = themeName)

/**
 * The theme is fixed to BREATHE. The breathing pattern and both haptic lists stay local and are
 * never passed to the base.
 */
data class BreatheTool(
    override val id: String,
    override val title: String,
    override val thumbnail: Any?,
    override val description: String,
    override val shareLink: String,
    override val jsonId: String,
    val type: BreathingPattern,
    val hapticTimings: List<Long>,
    val hapticAmplitudes: List<Int>,
) : HomeTool(
    jsonId = jsonId,
    id = id,
    title = title,
    thumbnail = thumbnail,
    description = description,
    theme = ToolTheme.BREATHE,
    shareLink = shareLink
)

/**
 * jsonId is always empty and the theme is fixed to LEARN. watchedAt may be null, and the guide
 * picture is typed Any?.
 */
data class LearnTool(
    override val id: String,
    override val title: String,
    override val thumbnail: Int,
    override val description: String,
    override val shareLink: String,
    val guideName: String,
    val guideBio: String,
    val guidePicture: Any?,
    val watchedAt: OffsetDateTime?,
    val videoUrl: String,
    val lessonIndex: Int
) : HomeTool(
    jsonId = "",
    id = id,
    title = title,
    description = description,
    thumbnail = thumbnail,
    theme = ToolTheme.LEARN,
    shareLink = shareLink
), ToolCard {
    // As with VideoTool, the ToolCard title is the video URL, so it differs from the title
    // property used in analytics.
    override fun title(): String = videoUrl
}
}

/** The quadrant as the quotes data names it ("red", "yellow", "blue", "green"), for analytics. */
private val MoodCategory.logQuadrantName: String
    get() = when (this) {
        // This when is used as an expression with no else, so it compiles only while it covers
        // every MoodCategory case, and a new category must be mapped here.
        MoodCategory.HighEnergyUnpleasant -> "red"
        MoodCategory.HighEnergyPleasant -> "yellow"
        MoodCategory.LowEnergyUnpleasant -> "blue"
        MoodCategory.LowEnergyPleasant -> "green"
    }
