/*
 * Stores a new custom tag and, when storage returns a non-zero id, appends it as already selected
 * to the tag list of its type, then logs the addition.
 */
package app.ixmeren

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.createflow.IxmeRenViewModel

suspend fun IxmeRenViewModel.saveNewTag(
    title: String,
    type: TagTypeEnum
) {
    val id = customTagRepository.addTag(CustomTagEntity(name = title, type = type))

    // An id of 0 ends here, with no UI change and no analytics event.
    if (id == 0L) {
        return
    }

    // add the tag in the UI
    when (type) {
        // Because the tag is added as selected, saveCheckIn includes it as long as its title is
        // not blank.
        TagTypeEnum.WHO -> whoTagsState.update {
            it.toMutableList().apply {
                add(TagItem(tagId = id, name = title, tagType = TagTypeEnum.WHO, selected = true))
            }
        }
        TagTypeEnum.WHERE -> whereTagsState.update {
            it.toMutableList().apply {
                add(TagItem(tagId = id, name = title, tagType = TagTypeEnum.WHERE, selected = true))
            }
        }
        TagTypeEnum.WHAT -> whatTagsState.update {
            it.toMutableList().apply {
                add(TagItem(tagId = id, name = title, tagType = TagTypeEnum.WHAT, selected = true))
            }
        }
        else -> {  } // do nothing if this isn't a tag we support
    }

    // Logged for any non-zero id, including tag types that the when above ignores.
    log.logEvent(AnalyticsEvent.CHECK_IN_TAG_ADDED, mapOf("tag_type" to type))
}
