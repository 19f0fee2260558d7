package app.data.converter

/**
 * The health ranges check-ins are filtered and grouped by (CheckInDao.searchCheckIns takes a
 * range's bounds, both inclusive). Sleep and exercise are minutes, steps a count.
 */
enum class HealthFilter(val range: IntRange) {
    /** No health filter (the check-in list's default). */
    NONE(IntRange.EMPTY),
    SLEEP_LESS_5H(0..299),
    SLEEP_5H_7H(300..419),
    SLEEP_7H_9H(420..539),
    SLEEP_BEYOND_9H(540..Int.MAX_VALUE),
    EXERCISE_LESS_15M(0..14),
    EXERCISE_15M_30M(15..29),
    EXERCISE_30M_60M(30..59),
    EXERCISE_BEYOND_60M(60..Int.MAX_VALUE),
    STEPS_LESS_2000(0..2999),
    STEPS_3K_5K(3000..5999),
    STEPS_6K_9K(6000..9999),
    STEPS_BEYOND_10K(10000..Int.MAX_VALUE);

    companion object {
        fun sleepFilters(): List<HealthFilter> = listOf(SLEEP_LESS_5H, SLEEP_5H_7H, SLEEP_7H_9H, SLEEP_BEYOND_9H)

        fun exerciseFilters(): List<HealthFilter> =
            listOf(EXERCISE_LESS_15M, EXERCISE_15M_30M, EXERCISE_30M_60M, EXERCISE_BEYOND_60M)
    }
}
