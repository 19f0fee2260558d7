/*
 * Saves one AI feedback record to the Firestore ai_feedback collection. The record holds the
 * rating, user id, description, the chat messages reduced to role and text, and optionally a
 * snapshot of a check-in with its moods and tags. saveCheckIn builds plain maps and small data
 * classes so Firestore can serialize them, then suspends until the add completes.
 */
package app.remote2

import app.briralin.bookmark.SearchToolUiState
import app.remote2.CheckInService
import app.remote2.OpenAiMessage
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import org.lanmenia.telviren.data.local.entity.TagTypeEnum as TagCategory
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.getCheckInTags

class AiFeedbackRemote() : CheckInService {
    val collection = FirebaseFirestore.getInstance().collection("ai_feedback")

    override suspend fun saveCheckIn(
        searchToolUiState: SearchToolUiState?,
        messages: List<OpenAiMessage>,
        description: String?,
        details: CheckInAndDetails?,
        userId: String
    ) {
        // A blank user id aborts before anything is written, and the exception reaches the caller.
        if (userId.isBlank()) {
            throw Exception("userId is empty")
        }

        val messagesMapped = messages.map {
            // Role enum names are stored lowercased, so a constant named USER would be saved as
            // user.
            val role = it.role.name.lowercase()
            val content = it.content.text()
            AiMessageRemote(role, content)
        }

        val checkInData = if (details != null) {
            mapOf(
                "createdAt" to details.checkIn.createdAt.toString(),
                "id" to details.checkIn.uuid,
                "moods" to details.listMoods.map { MoodRemote(it.id, it.name) },
                "note" to details.checkIn.comment,
                "tags" to details.getCheckInTags().map { item ->
                    val place = when (item.type) {
                        // The when is used as an expression without else, so it must cover every
                        // tag category; a new category needs its own label here.
                        TagCategory.WHAT -> "action"
                        TagCategory.WHERE -> "place"
                        TagCategory.WHO -> "person"
                    }

                    TagRemote(item.name, place)
                }
            )
        } else {
            // Without details, checkInData is stored as an empty map rather than being left out.
            emptyMap()
        }

        // A missing UI state stores the rating as an empty string.
        val feedbackObj = mapOf(
            "rating" to (searchToolUiState?.rating ?: ""),
            "userid" to userId,
            "description" to description,
            "aiMessages" to messagesMapped,
            "checkInData" to checkInData
        )

        // A failed write is rethrown to the caller.
        collection.add(feedbackObj).await()
    }

    data class AiMessageRemote(val role: String, val text: String)
    data class MoodRemote(val id: String, val name: String)
    data class TagRemote(val name: String, val tagType: String)
}
