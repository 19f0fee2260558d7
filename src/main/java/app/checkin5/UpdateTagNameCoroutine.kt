/*
 * Renames a custom tag through the repository by id and type, then logs CHECK_IN_TAG_EDITED with
 * the type. If updateTag throws, no event is logged.
 */
package app.checkin5

import analytics.AnalyticsEvent
import moodlist.TagItem
import org.lanmenia.telviren.screens.home.checkin.yourtags.YourTagsViewModel

private class UpdateTagNameCoroutine(
    val viewModel: YourTagsViewModel,
    val tag: TagItem,
    val newName: String
) {
    suspend operator fun invoke() {
        viewModel.customTagRepository.updateTag(tag.id, tag.type, newName)
        viewModel.logger.logEvent(
            event = AnalyticsEvent.CHECK_IN_TAG_EDITED,
            params = mapOf(
                "tag_type" to tag.type
            )
        )
    }
}
