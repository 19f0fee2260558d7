package moodlist

import java.time.OffsetDateTime
import org.lanmenia.telviren.data.local.entity.TagTypeEnum

/**
 * A who/what/where tag as the check-in screens show it: a stored custom tag (tagId) or a new
 * one (tagId 0), and whether the check-in carries it (selected).
 */
data class TagItem(
    val tagId: Long = 0,
    val name: String,
    val tagType: TagTypeEnum,
    @JvmField val selected: Boolean = false,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
) {
    /** The tags of a saved check-in: they come from its tag list, so they are selected. */
    constructor(type: TagTypeEnum, tagId: Long, name: String, isFromMoodList: Boolean, createdAt: OffsetDateTime) :
        this(tagId, name, type, isFromMoodList, createdAt)

    val id: Long get() = tagId
    val type: TagTypeEnum get() = tagType
    val isFromMoodList: Boolean get() = selected
}
