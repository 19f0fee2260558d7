/*
 * Holds a user's id, uid, display name and image path.
 */
package app.data.converter

data class UserCode(
    val id: String,
    val uid: String,
    val name: String,
    val imagePath: String
)
