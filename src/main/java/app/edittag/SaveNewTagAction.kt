/*
 * Stores a new custom tag, then, if the repository returned a non-zero id, appends it already
 * selected to the matching in-memory tag list and logs a tag-added event. The repository write
 * comes first so the list item can carry the stored id.
 */
package app.edittag

import analytics.AnalyticsEvent
import kotlinx.coroutines.flow.update
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import org.lanmenia.telviren.screens.home.checkin.detail.edit.tag.EditTagViewModel

internal class SaveNewTagAction(
    private val viewModel: EditTagViewModel,
    private val tagName: String,
    private val tagType: TagTypeEnum,
) {
    suspend operator fun invoke() {
        val tagId =
            viewModel.customTagRepository.addTag(
                CustomTagEntity(
                    name = tagName,
                    type = tagType,
                ),
            )
        // An id of 0 stops here, leaving the lists unchanged and logging nothing.
        if (tagId == 0L) return

        // Types other than WHERE, WHAT and WHO fall to the empty else branch, so the tag is stored
        // and logged but shown in no list.
        when (tagType) {
            TagTypeEnum.WHERE -> viewModel.whereTags.update {
                // Copying into a new list gives update a fresh value to emit; update may rerun
                // this lambda if the flow changes concurrently, so it only builds a list.
                it.toMutableList().apply {
                    this.add(
                        TagItem(
                            tagId = tagId,
                            name = tagName,
                            tagType = TagTypeEnum.WHERE,
                            selected = true,
                        ),
                    )
                }
            }

            TagTypeEnum.WHAT -> viewModel.whatTags.update {
                it.toMutableList().apply {
                    add(
                        TagItem(
                            tagId = tagId,
                            name = tagName,
                            tagType = TagTypeEnum.WHAT,
                            selected = true,
                        ),
                    )
                }
            }

            TagTypeEnum.WHO -> viewModel.whoTags.update {
                it.toMutableList().apply {
                    add(
                        TagItem(
                            tagId = tagId,
                            name = tagName,
                            tagType = TagTypeEnum.WHO,
                            selected = true,
                        ),
                    )
                }
            }

            else -> {}
        }
        viewModel.log.log(event = AnalyticsEvent.CHECK_IN_TAG_ADDED, params = mapOf("tag_type" to tagType))
    }
}
