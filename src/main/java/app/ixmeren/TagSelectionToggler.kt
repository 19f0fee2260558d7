/*
 * A list transform that flips the selected flag of every tag named tagName and logs a tag-tapped
 * event with the tag type when a tag becomes selected. The result keeps only the first tag for
 * each name.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class TagSelectionToggler(
    private val tagName: String,
    private val viewModel: IxmeRenViewModel,
    private val tagType: TagTypeEnum,
) : (List<TagItem>) -> List<TagItem> {
    override fun invoke(tagList: List<TagItem>): List<TagItem> {
        return tagList.map { tag ->
            if (tag.name == tagName) {
                val newValue = !tag.selected
                // The check uses the old value, so deselecting a tag logs nothing.
                if (!tag.selected) {
                    viewModel.log.logEvent(AnalyticsEvent.CHECK_IN_TAG_TAPPED, mapOf("tag_type" to tagType))
                }
                tag.copy(selected = newValue)
            } else tag
        }.distinctBy { it.name }
    }
}
