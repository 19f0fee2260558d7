/*
 * Because the delete is awaited first, an exception from deleteTag propagates and the
 * CHECK_IN_TAG_DELETED event is not logged. The event params carry only the tag type, never the
 * tag id.
 */
package app.checkin5

import analytics.AnalyticsEvent
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel

/**
 * Deletes the tag, then logs the deletion together with the tag type.
 */
private class DeleteTagCoroutine(
    val viewModel: YourTagsViewModel,
    val tagId: String,
    val tagType: TagTypeEnum
) {
    suspend operator fun invoke() {
        viewModel.customTagRepository.deleteTag(tagId, tagType)
        viewModel.logger.logEvent(
            event = AnalyticsEvent.CHECK_IN_TAG_DELETED,
            params = mapOf(
                "tag_type" to tagType
            )
        )
    }
}
