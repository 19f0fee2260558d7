/*
 * Flips the selected flag of every tag whose name matches, logs a tap event for each tag that
 * becomes selected, and drops later duplicates of a name.
 */
package app.edittag

import analytics.AnalyticsEvent
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

internal class ToggleTagLambda(
    private val tagName: String,
    private val viewModel: EditTagViewModel,
    private val tagType: TagTypeEnum,
) {
    operator fun invoke(tagList: List<TagItem>): List<TagItem> {
        // Example: [a unselected, a selected] becomes [a selected, a unselected], and distinctBy
        // keeps only the first, selected one.
        val updated =
            tagList.map { tag ->
                if (tag.name == tagName) {
                    val newSelected = !tag.selected
                    // Checks the old value, so deselecting logs nothing.
                    if (tag.selected.not()) {
                        viewModel.log.log(
                            event = AnalyticsEvent.CHECK_IN_TAG_TAPPED,
                            params = mapOf("tag_type" to tagType),
                        )
                    }
                    tag.copy(selected = newSelected)
                } else {
                    tag
                }
            }

        // Remove duplicates based on tag name
        return updated.distinctBy { it.name }
    }
}
