/*
 * Holds one chat message as a role, its content and an optional finish reason.
 */
package app.remote2

data class OpenAiMessage(
    val role: ChatRole,
    val content: ChatContent,
    val finishReason: FinishReason? = null
)
