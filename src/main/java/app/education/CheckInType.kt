package app.education

/** Where the user is when an education item is asked for; each place has its own items. */
enum class CheckInType {
    /** Creating or reading a check-in. */
    CHECK_IN,

    /** Right after a check-in was saved. */
    CHECK_IN_COMPLETED,

    /** In the tools. */
    TOOLS,
}
