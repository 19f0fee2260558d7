/*
 * Saves the given messages and logs an exit event, then navigates to the check-in's summary route.
 */
package app.flow

import app.remote2.ChatRole
import app.remote2.OpenAiMessage
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel
import analytics.AnalyticsEvent

suspend fun ReflectWriteViewModel.NavigateToSummary(messages: ArrayList<OpenAiMessage>) {
    persistMessages(messages)
    analytics.logEvent(
        AnalyticsEvent.AI_REFLECT_EXITED,
        mapOf(
            Pair("ai_reflect_session_id", lastPrompt),
            Pair(
                "ai_reflection_num_questions",
                this.messages.value.count { it.role == ChatRole.ASSISTANT },
            ),
            Pair("ai_reflection_is_continuation", hasLoaded),
        )
    )

    stateHolder.navigate("reflect/summary/" + checkInId) {
        // Removes the reflect-write destination from the back stack too, so going back from the
        // summary does not return to it.
        popUpTo(ReflectWriteDestination.route, PopUpToInclusive)
    }
}
