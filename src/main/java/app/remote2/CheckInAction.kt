package app.remote2

/**
 * What an AI request about a check-in asks for: the reflect chat modes and the three summary
 * takeaways. `key` is sent as the request's systemPromptType; rows of reflect takeaways store the
 * constant's name (Converters.parseAction reads an unknown name back as CUSTOM). The takeaways
 * keep ordinals 4..6, which CommonUtils.getIconResForStatus gives their own icons.
 */
enum class CheckInAction(val key: String, val title: String) {
    REFLECT("reflect", "Reflect"),
    REFRAME("reframe", "Reframe"),
    THINKING_TRAPS("thinking_traps", "Thinking traps"),
    CUSTOM("custom", "Takeaway"),
    SUGGESTED_ACTIONS("suggested_actions", "Suggested actions"),
    AFFIRMATIONS("affirmations", "Affirmations"),
    INSIGHTFUL("insightful", "Insightful");

    /** The heading a takeaway card shows. */
    val status: String get() = title
}
