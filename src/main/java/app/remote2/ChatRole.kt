package app.remote2

/**
 * Author of a message in a reflect conversation, stored by name.
 */
enum class ChatRole {
    SYSTEM,
    USER,
    ASSISTANT,
}
