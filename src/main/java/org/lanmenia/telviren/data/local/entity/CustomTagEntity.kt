/*
 * Holds a user-defined tag with a name, a TagTypeEnum category and a creation time; the companion
 * supplies three fixed sample tags of different types, also gathered into one list.
 */
package org.lanmenia.telviren.data.local.entity

import androidx.annotation.Keep
import java.time.OffsetDateTime

/**
 * Stops code shrinking from stripping or renaming this class.
 */
@Keep
data class CustomTagEntity (
    val tagId: Long = 0L,
    val name: String,
    val type: TagTypeEnum,
    val createdAt: OffsetDateTime = OffsetDateTime.now(),
) {

    companion object {
        val Preview1 = CustomTagEntity(
            tagId = 0L,
            name = "Home",
            type = TagTypeEnum.WHERE
        )

        val Preview2 = CustomTagEntity(
            tagId = 1L,
            name = "Resting",
            type = TagTypeEnum.WHAT
        )

        val Preview3 = CustomTagEntity(
            tagId = 2L,
            name = "Friends",
            type = TagTypeEnum.WHO
        )

        val Previews = listOf(Preview1, Preview2, Preview3)
    }
}
