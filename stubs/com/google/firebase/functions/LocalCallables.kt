/*
 * Stand-in for Cloud Functions for Firebase (firebase-functions is not served): the logic of the
 * app's callables, run on the local Firestore stand-in. Friend codes and invites are really looked
 * up, created and claimed there; survey uploads are stored there. No language model can be had
 * here, so the two AI callables answer in the shape the app parses, built from the request.
 */
package com.google.firebase.functions

import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctionsException.Code

internal object LocalCallables {
    private val db get() = FirebaseFirestore.getInstance()

    fun run(name: String, data: Any?, uid: String?): Any? {
        val args = data as? Map<*, *> ?: emptyMap<String, Any?>()
        return when (name) {
            "getUserCode" -> getUserCode(args["code"]?.toString().orEmpty())
            "createFriendInvite" -> createFriendInvite(signedIn(uid))
            "claimFriendInvite" -> claimFriendInvite(signedIn(uid), args)
            "nudge" -> nudge(signedIn(uid), args["uid"]?.toString().orEmpty())
            "saveSurveyCheckIn" -> save("survey_check_ins", signedIn(uid), args)
            "saveWellbeingSurvey" -> save("wellbeing_surveys", signedIn(uid), args)
            "postAICompletionRequestV1" -> { signedIn(uid); aiCompletion(args) }
            "postAIInsightsRequestV1" -> { signedIn(uid); aiInsights(args) }
            else -> throw FirebaseFunctionsException("Function $name not found", Code.NOT_FOUND, null)
        }
    }

    private fun signedIn(uid: String?) =
        uid ?: throw FirebaseFunctionsException("The function must be called while authenticated.", Code.UNAUTHENTICATED, null)

    /** The local store's tasks are already complete when returned. */
    private fun <T> await(task: com.google.android.gms.tasks.Task<T>): T =
        if (task.isSuccessful) task.result else throw task.exception ?: IllegalStateException("Task not complete")

    /** Looks the code up among user_codes (the code is the document id) and returns its user. */
    private fun getUserCode(code: String): Map<String, Any?> {
        val doc = code.trim().uppercase().takeIf { it.isNotEmpty() }?.let { await(db.collection("user_codes").document(it).get()) }
        if (doc == null || !doc.exists()) throw FirebaseFunctionsException("No user for code $code", Code.NOT_FOUND, null)
        val uid = doc.getString("uid").orEmpty()
        val profile = await(db.collection("users").document(uid).get())
        return mapOf("user" to mapOf(
            "uid" to uid,
            "name" to (profile.getString("name")?.takeIf { it.isNotEmpty() } ?: doc.getString("name").orEmpty()),
            "imagePath" to (profile.getString("imagePath")?.takeIf { it.isNotEmpty() } ?: doc.getString("imagePath").orEmpty()),
        ))
    }

    private fun createFriendInvite(uid: String): Map<String, Any?> {
        val ref = db.collection("friend_invites").document()
        await(ref.set(mapOf("uid" to uid, "claimedBy" to null, "createdAt" to Timestamp.now())))
        return mapOf("inviteToken" to ref.id)
    }

    /**
     * The invite's owner is [args].friendUid; the caller has made the group [args].groupId with that
     * friend. Claiming accepts the friendship for both members and uses the invite up.
     */
    private fun claimFriendInvite(uid: String, args: Map<*, *>): Map<String, Any?> {
        val token = args["inviteToken"]?.toString().orEmpty()
        val friendUid = args["friendUid"]?.toString().orEmpty()
        val groupId = args["groupId"]?.toString().orEmpty()
        val invite = token.takeIf { it.isNotEmpty() }?.let { await(db.collection("friend_invites").document(it).get()) }
        if (invite == null || !invite.exists() || invite.getString("uid") != friendUid || invite.get("claimedBy") != null) {
            return mapOf("success" to false)
        }
        val group = groupId.takeIf { it.isNotEmpty() }?.let { await(db.collection("groups").document(it).get()) }
        val members = (group?.get("memberIds") as? List<*>).orEmpty()
        if (group == null || !group.exists() || uid !in members || friendUid !in members) return mapOf("success" to false)
        val now = Timestamp.now()
        val update = members.flatMap { listOf("membership.$it.accepted", true, "membership.$it.modifiedAt", now) }
        await(db.collection("groups").document(groupId).update("modifiedAt", now, *update.toTypedArray()))
        await(db.collection("friend_invites").document(token).update("claimedBy", uid, "claimedAt", now))
        return mapOf("success" to true)
    }

    /** A nudge would be a push to the friend; here it is recorded for the friend to find. */
    private fun nudge(uid: String, friendUid: String): Map<String, Any?> {
        if (friendUid.isEmpty()) throw FirebaseFunctionsException("uid is required", Code.INVALID_ARGUMENT, null)
        await(db.collection("nudges").add(mapOf("from" to uid, "to" to friendUid, "createdAt" to Timestamp.now())))
        return mapOf("success" to true)
    }

    private fun save(collection: String, uid: String, args: Map<*, *>): Map<String, Any?> {
        val id = args["id"]?.toString()?.takeIf { it.isNotEmpty() }
        val ref = if (id != null) db.collection(collection).document("${uid}_$id") else db.collection(collection).document()
        await(ref.set(args.entries.associate { it.key.toString() to it.value } + ("uid" to uid)))
        return mapOf("success" to true)
    }

    /** Answers the chat with a reflection on the last thing the user wrote (OpenAI chat shape). */
    private fun aiCompletion(args: Map<*, *>): Map<String, Any?> {
        val request = args["request"] as? Map<*, *> ?: emptyMap<String, Any?>()
        val messages = (request["messages"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val lastUser = messages.lastOrNull { it["role"] == "user" }?.let { m ->
            when (val c = m["content"]) {
                is List<*> -> c.filterIsInstance<Map<*, *>>().joinToString(" ") { it["text"]?.toString().orEmpty() }
                else -> c?.toString().orEmpty()
            }
        }.orEmpty().trim()
        val asked = messages.count { it["role"] == "assistant" }
        val text = when {
            lastUser.isEmpty() -> "What is on your mind right now?"
            args["systemPromptType"]?.toString()?.contains("reflect", ignoreCase = true) == false ->
                "You noticed: \"${lastUser.take(120)}\". Naming it is a first step; be kind to yourself about it."
            asked == 0 -> "You wrote: \"${lastUser.take(120)}\". What about that feels most important to you right now?"
            else -> "Thank you for sharing that. When you think about \"${lastUser.take(80)}\", what would help you most next?"
        }
        return mapOf(
            "model" to (request["model"] ?: args["modelName"]),
            "choices" to listOf(mapOf(
                "index" to 0,
                "message" to mapOf("role" to "assistant", "content" to text),
                "finish_reason" to "stop",
            )),
        )
    }

    /** One insight per mood that recurs in the week, pointing at its check-ins. */
    private fun aiInsights(args: Map<*, *>): Map<String, Any?> {
        val checkIns = (args["checkIns"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        val byMood = LinkedHashMap<String, MutableList<Map<*, *>>>()
        for (c in checkIns) for (mood in (c["moodNames"] as? List<*>).orEmpty().filterNotNull()) {
            byMood.getOrPut(mood.toString()) { ArrayList() } += c
        }
        val insights = byMood.entries.sortedByDescending { it.value.size }.take(3).map { (mood, list) ->
            mapOf(
                "title" to "Feeling $mood",
                "body" to "You felt $mood ${list.size} time${if (list.size == 1) "" else "s"} this week, " +
                    "most recently on ${list.last()["dateString"]} at ${list.last()["timeString"]}.",
                "associatedCheckInIds" to list.map { it["id"].toString() },
                "checkInIdsToHighlights" to list.associate { it["id"].toString() to (it["note"]?.toString() ?: mood) },
            )
        }
        return mapOf("insights" to insights)
    }

    /** What the server would receive and send: JSON values (maps, lists, strings, numbers, booleans). */
    fun json(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Int, is Long, is Double -> value
        is Float -> value.toDouble()
        is Number -> value.toLong()
        is Map<*, *> -> value.entries.associate { it.key.toString() to json(it.value) }
        is Iterable<*> -> value.map { json(it) }
        is Array<*> -> value.map { json(it) }
        else -> value.toString()
    }
}
