package org.lanmenia.telviren.data.local.entity

/**
 * Plain string values, so renaming one changes what gets logged.
 */
const val LOG_NAME_NORMAL = "normal"
const val LOG_NAME_SURPRISE = "surprise"

/**
 * Kind of a daily reminder. NORMAL fires at the time the user picked; each SURPRISE kind fires at
 * a random moment of its part of the day, drawn anew each time it is scheduled. Stored by name.
 */
enum class NotificationType(val logName: String, private val startHour: Int, private val endHour: Int) {
    NORMAL(LOG_NAME_NORMAL, 0, 0),
    SURPRISE_MORNING(LOG_NAME_SURPRISE, 8, 12),
    SURPRISE_AFTERNOON(LOG_NAME_SURPRISE, 12, 17),
    SURPRISE_EVENING(LOG_NAME_SURPRISE, 17, 21),
    SURPRISE_NIGHT(LOG_NAME_SURPRISE, 21, 23);

    /**
     * Epoch milliseconds of a random moment today within this kind's part of the day; for NORMAL,
     * what [default] gives.
     */
    fun getRandomTimeMillisOrDefault(default: () -> Long): Long {
        if (this == NORMAL) return default()
        val start = java.time.LocalDate.now().atTime(startHour, 0)
        val minutes = kotlin.random.Random.nextLong(0, (endHour - startHour) * 60L)
        return start.plusMinutes(minutes).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli()
    }
}
