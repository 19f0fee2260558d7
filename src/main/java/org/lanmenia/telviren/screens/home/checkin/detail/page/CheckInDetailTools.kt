package org.lanmenia.telviren.screens.home.checkin.detail.page

import app.screens.toolbox.HomeTool
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood
import tools.repository.ToolsRepository

// The tools the check-in detail page suggests: the tools suggested for the check-in's moods (ToolsRepository's
// resources, as pairs of tool and mood), those of one mood.

/** Loads the suggestions of the check-in's moods (when the check-in is loaded), then gives those of [mood]. */
internal suspend fun ToolsRepository.getSuggestions(mood: Mood, detail: CheckInAndDetails?): List<HomeTool> {
    if (detail != null) preLoadToolSuggestionsByCheckIn(detail)
    return getRecommendedTools(mood.id)
}

/** The loaded suggestions of the mood [moodId]. */
internal fun ToolsRepository.getRecommendedTools(moodId: String): List<HomeTool> =
    getResources().value.filter { it.second.id == moodId }.map { it.first }
