package app.edittag

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.TagTypeEnum

/**
 * The tag editor of a saved check-in: the check-in, its where/what/who tags (selected = on the
 * check-in), and what the form does with them.
 */
class EditTagUiState(
    val checkIn: StateFlow<CheckInAndDetails?>,
    val whereTags: MutableStateFlow<List<TagItem>>,
    val whatTags: MutableStateFlow<List<TagItem>>,
    val whoTags: MutableStateFlow<List<TagItem>>,
    val toggleTag: (String, TagTypeEnum) -> Unit,
    val deleteTag: (String, TagTypeEnum) -> Unit,
    val saveNewTag: (String, TagTypeEnum) -> Unit,
    val updateTagName: (TagItem, String) -> Unit,
    val onDone: () -> Unit,
    val onYourTags: () -> Unit,
    val onBack: () -> Unit,
) {
    private fun tagsOf(type: TagTypeEnum) = when (type) {
        TagTypeEnum.WHERE -> whereTags
        TagTypeEnum.WHAT -> whatTags
        else -> whoTags
    }

    /** A tag the list has is toggled on or off; a new name becomes a new tag, selected. Blank names do nothing. */
    fun addTag(name: String, type: TagTypeEnum) {
        val tag = name.trim()
        if (tag.isBlank()) return
        if (tagsOf(type).value.any { it.name == tag }) toggleTag(tag, type) else saveNewTag(tag, type)
    }

    /** Takes the tag off the check-in (the tag itself stays; deleting it is [deleteTag], from Your tags). */
    fun removeTag(name: String, type: TagTypeEnum) {
        if (tagsOf(type).value.any { it.name == name && it.selected }) toggleTag(name, type)
    }

    /** Unselects every tag; Done then saves the check-in without tags. */
    fun onClear() {
        listOf(whereTags, whatTags, whoTags).forEach { flow -> flow.update { tags -> tags.map { it.copy(selected = false) } } }
    }
}
