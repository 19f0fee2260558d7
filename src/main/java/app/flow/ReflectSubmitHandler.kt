/*
 * Submits typed text as a USER message. It logs answered and follow-up events, then requests an AI
 * completion for the action in state, passing that message.
 */
package app.flow

import analytics.AnalyticsEvent
import app.chat.AiAction
import app.remote2.ChatRole
import app.chat.MessageContent
import app.remote2.OpenAiMessage
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

internal fun ReflectWriteViewModel.ReflectSubmitHandler(value: String) {
  // Without check-in details, nothing is logged or sent.
  val checkInDetails = checkInState.checkInDetails.value ?: return
  val userMessage = OpenAiMessage(
    role = ChatRole.USER, content = MessageContent.TextContent(
      text = value
    ), null
  )
  val prompt = ReflectWriteViewModel.handleAction(state.value)
  // Both events carry the same session id and index; only ai_action differs, which is REFLECT here
  // and the role of the state action's prompt below.
  analytics.log(
    AnalyticsEvent.AI_REFLECT_ANSWERED, mapOf(
      "ai_reflect_session_id" to lastPrompt,
      "ai_reflect_question_index" to countUserMessages() - 1,
      "ai_action" to AiAction.REFLECT,
    )
  )
analytics.log(
  AnalyticsEvent.AI_REFLECT_FOLLOW_UP, mapOf(
    "ai_reflect_session_id" to lastPrompt,
    "ai_reflect_question_index" to countUserMessages() - 1,
    "ai_action" to prompt.role,
  )
)
requestAICompletion(checkInDetails, state.value, userMessage)
}
