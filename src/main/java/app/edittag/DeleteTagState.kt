/*
 * Immutable snapshot of the delete dialog: its visibility, tag name and tag category.
 */
package app.edittag

import org.lanmenia.telviren.data.local.entity.TagTypeEnum

data class DeleteTagState(
    val display: Boolean = false,
    val tagName: String? = null,
    val tagTypeEnum: TagTypeEnum = TagTypeEnum.WHAT,
)
