/*
 * Handles a skipped reflect question. It stores the action, logs not-answered and follow-up events
 * with one shared map, adds a lightbulb event when a prompt was used, then requests a completion
 * with no user message.
 */
package app.flow

import analytics.AnalyticsEvent
import org.lanmenia.telviren.screens.postcheckin.reflect.write.ReflectWriteViewModel

internal fun ReflectWriteViewModel.ReflectSkipHandler(action: CheckInAction, didUsePrompt: Boolean) {
  state.value = action
  // With no check-in details it returns here, after state already holds the new action.
  val currentCheckIn = checkInState.checkInDetails.value ?: return
  val prompt = ReflectWriteViewModel.handleAction(action)
  val analyticValues = mapOf(
    "ai_reflect_session_id" to lastPrompt,
    "ai_reflect_question_index" to messages.value.lastIndex,
    "ai_action" to prompt.role,
  )
analytics.log(AnalyticsEvent.AI_REFLECT_NOT_ANSWERED, analyticValues)
analytics.log(AnalyticsEvent.AI_REFLECT_FOLLOW_UP,  analyticValues)
if (didUsePrompt) analytics.log(AnalyticsEvent.AI_REFLECT_LIGHTBULB_TAPPED, null)
requestAICompletion(currentCheckIn, action, null)
}
