package app.mood.grid

import app.mood.IconBadge

/** One mood of the mood-meter grid: its id, the label drawn in its cell, and its badge. */
data class MoodItem(
    val id: String,
    val label: String,
    val badge: IconBadge,
)
