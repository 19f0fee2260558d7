/*
 * Maps a custom tag entity to its name, as a function object.
 */
package app.flow

import org.lanmenia.telviren.data.local.entity.CustomTagEntity

object TagNameMapper : (CustomTagEntity) -> String {
    override fun invoke(tag: CustomTagEntity): String = tag.name
}
