/*
 * Describes an item with a title, link, image link, related moods and an active flag.
 */
package app.data.converter

import org.lanmenia.telviren.data.local.entity.Mood

data class NorvoLix(
    val id: String,
    val title: String,
    val url: String,
    val imageUrl: String,
    val moods : List<Mood>,
    val active : Boolean

) {
    companion object {
        /**
         * A blank, inactive instance with no moods.
         */
        val EMPTY = NorvoLix(id = "", title = "", url = "", imageUrl = "", moods = emptyList(), active = false)
    }
}
