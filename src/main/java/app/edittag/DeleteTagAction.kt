/*
 * Deletes a custom tag by name and type through the view model's repository, then logs a
 * tag-deleted analytics event carrying the tag type.
 */
package app.edittag

import analytics.AnalyticsEvent
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

internal class DeleteTagAction(
    private val viewModel: EditTagViewModel,
    private val tagName: String,
    private val tagType: TagTypeEnum,
) {
    suspend operator fun invoke() {
        viewModel.customTagRepository.deleteTag(
            tagName,
            tagType,
        )
        // Runs only after deleteTag returns normally.
        viewModel.log.log(
            event = AnalyticsEvent.CHECK_IN_TAG_DELETED,
            params = mapOf("tag_type" to tagType),
        )
    }
}
