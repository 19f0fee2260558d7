/*
 * Renames an existing tag in the repository by its id and type, then logs a tag-edited analytics
 * event with that type; the in-memory tag lists are not touched here.
 */
package app.edittag

import analytics.AnalyticsEvent
import moodlist.TagItem
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

internal class UpdateTagNameAction(
    private val viewModel: EditTagViewModel,
    private val tag: TagItem,
    private val newName: String,
) {
    suspend operator fun invoke() {
        viewModel.customTagRepository.updateTag(tag.id, tag.tagType, newName)
        viewModel.log.log(event = AnalyticsEvent.CHECK_IN_TAG_EDITED, params = mapOf("tag_type" to tag.tagType))
    }
}
