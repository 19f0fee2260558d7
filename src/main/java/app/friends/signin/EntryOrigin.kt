package app.friends.signin

/**
 * Where sign-in was asked from, so that it can go on there afterwards. Ordinals 1 to 3 are the
 * sign-ins for the AI features (SignInViewModel shows the AI version of the screen for them).
 */
enum class EntryOrigin {
    FRIENDS,
    REFLECT,
    INSIGHT,
    CHECK_IN,
    ICEBREAKER_MOODS_RESHARING,
    ICEBREAKER_QUESTION_RESHARING,
}
