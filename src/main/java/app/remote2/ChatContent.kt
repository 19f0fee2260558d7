package app.remote2

/** What a chat message carries: the user's or the assistant's text, or the (server-side) system prompt. */
sealed class ChatContent {
    data class TextContent(val text: String) : ChatContent()

    /** The system prompt is chosen by the server from the request's systemPromptType; it has no text here. */
    data object SystemContent : ChatContent()

    fun text(): String = when (this) {
        is TextContent -> text
        SystemContent -> ""
    }

    fun asText(): String = text()
}

/** Why the model stopped: a normal end, or the self-harm moderation (the screen then offers the hotlines). */
enum class FinishReason { STOP, SELF_HARM }

typealias StopReason = FinishReason

/** The model asked for: `key` is the request's model name, `provider` the provider the proxy calls. */
enum class ChatModel(val key: String, val provider: String) {
    GPT_4O("gpt-4o", "openai")
}

/** The AI prompt types are the check-in actions (their `key` is the request's systemPromptType). */
typealias AIPromptType = CheckInAction
