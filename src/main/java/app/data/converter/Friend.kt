/*
 * Models a friend relationship together with the latest check-ins, reactions and timestamps
 * exchanged with that friend. Only uid and name are required, and every other field defaults to
 * empty, null or SENT status. The two URL helpers prefix a stored path with a fixed base and
 * return null when the path is empty.
 */
package app.data.converter

import android.net.Uri
import java.time.LocalDateTime
import org.lanmenia.telviren.data.local.entity.Mood

data class Friend(
    val documentId: String = "",
    val uid: String,
    val name: String,
    val imagePath: String = "",
    val status: FriendshipStatus = FriendshipStatus.SENT,
    val myLastCheckInId: String? = null,
    val myLastReaction: FriendReaction? = null,
    val friendCheckInId: String? = null,
    val friendLastCheckInMoods: List<Mood> = emptyList(),
    val checkInImagePath: String = "",
    val comment: String = "",
    val tags: List<String> = emptyList(),
    val friendLastReaction: FriendReaction? = null,
    val createdAt: LocalDateTime? = null,
    val sharedAt: LocalDateTime? = null,
    val lastNudgeAt: LocalDateTime? = null
) {


    object Factory {
        fun empty(): Friend = Friend(
            documentId = "",
            uid = "",
            name = ""
        )
    }

    fun getCheckInImageUrl(): String? {
        val baseUrl = "https://storage.googleapis.com/YOUR_BUCKET_NAME"
        return if(checkInImagePath.isNotEmpty()) "${baseUrl}${checkInImagePath}" else null
    }

    fun getImageUri(): Uri? {
        val baseUrl = "https://storage.googleapis.com/YOUR_BUCKET_NAME"
        return if(imagePath.isNotEmpty()) android.net.Uri.parse("${baseUrl}${imagePath}") else null
    }

    companion object {
        const val BASE_INDEX = 0

        /**
         * Delegates to Factory.empty, so both calls give the same all-empty friend.
         */
        fun empty(): Friend = Factory.empty()

        /**
         * These sample friends are built positionally as documentId, uid, then name.
         */
        val Feelings1 = Friend("0", "Feeling0", "Sam Rivers")
        val Feelings2 = Friend("1", "Feeling1", "Alex Moon")
        val Feelings3 = Friend("2", "Feeling2", "Kim Lake")
    }

}
