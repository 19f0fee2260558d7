package app.gallalia

/** The pages of the week in review, in the order they are shown (pages without data are left out). */
enum class GallaLiaPage {
    WEEK,
    ENTRIES,
    COMMON_EMOTIONS,
    TIME_OF_DAY,
    FIRST_TIME_MOOD,
    DAYS_CHECKED_IN,
    MILESTONE,
    TOP_TAG,
}
