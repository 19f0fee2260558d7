package app.checkin5

import kotlinx.coroutines.flow.StateFlow
import moodlist.TagItem
import org.lanmenia.telviren.data.local.entity.TagTypeEnum

/** The "Your tags" screen: the custom tags by type, and deleting (by name), renaming, going back. */
data class YourTagsUiState(
    val whereTags: StateFlow<List<TagItem>>,
    val whatTags: StateFlow<List<TagItem>>,
    val whoTags: StateFlow<List<TagItem>>,
    val onDeleteTag: (String, TagTypeEnum) -> Unit,
    val onRenameTag: (TagItem, String) -> Unit,
    val onBack: () -> Unit,
)
