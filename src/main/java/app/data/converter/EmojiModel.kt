/*
 * Holds one emoji's name, its character text and its category.
 */
package app.data.converter

data class EmojiModel(
    val name: String,
    val character: String,
    val category: String
)
