/*
 * Applies a tag change to the check-in view model's mood, activity or people tag list, chosen by
 * tag type, through a TagListUpdate built for that tag.
 */
package app.ixmeren

import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

class TagSelectionHandler(
    private val viewModel: IxmeRenViewModel
) : (String, TagTypeEnum) -> Unit {
    override fun invoke(tagId: String, tagType: TagTypeEnum) {
        val onUpdate = TagListUpdate(tagId, viewModel, tagType)
        // A blank id, or a tag type other than these three, leaves every list unchanged.
        if (!tagId.isBlank()) {
            when (tagType) {
                TagTypeEnum.MOOD -> {
                    viewModel.moodTags.update { onUpdate(it) }
                }
                TagTypeEnum.ACTIVITY -> {
                    viewModel.activityTags.update { onUpdate(it) }
                }
                TagTypeEnum.PEOPLE -> {
                    viewModel.peopleTags.update { onUpdate(it) }
                }
                else -> {
                }
            }
        }
    }
}
