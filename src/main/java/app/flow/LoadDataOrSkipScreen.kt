/*
 * Starts a reflection session on ReflectWriteViewModel. It reads the stored messages for the
 * check-in and logs a start event that says whether this continues an earlier session. It then
 * requests a fresh AI completion when nothing is stored, or restores the stored chat.
 */
package app.flow

import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import app.remote2.ChatRole
import analytics.AnalyticsEvent

suspend fun ReflectWriteViewModel.LoadDataOrSkipScreen(
    checkInAndDetails: CheckInAndDetails
) {
    val existing = reflectRepository.getMessages(checkInAndDetails.id)
    // Set before logging so the event's continuation flag matches whether stored messages exist.
    hasLoaded = existing.isNotEmpty()
    analytics.logEvent(
        AnalyticsEvent.AI_REFLECT_STARTED,
        mapOf(
            Pair("ai_reflect_session_id", lastPrompt),
            Pair("ai_reflection_is_continuation", hasLoaded),
            Pair("entry_point", entryPoint.analyticsName),
        )
    )

    if (existing.isEmpty()) {
        requestAICompletion(checkInAndDetails, CheckInAction.REFLECT, null)
        return
    }

    // A trailing user message has no answer yet, so it goes back into the reply field.
    val last = existing.lastOrNull()
    // For example, stored [assistant, user] shows only the assistant message and moves the user's
    // text back into replyText.
    val pendingReply = last?.role == ChatRole.USER

    messages.value = if (pendingReply) {
        existing.dropLast(1)
    } else {
        existing
    }

    if (pendingReply) {
        replyText.value = last?.content?.asText().orEmpty()
    }
}
