@file:JvmName("MoodIconResolver")

package app.util

import androidx.compose.runtime.Composable
import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Picks a resource id from the summed values of the first two distinct mood categories.
 */

// summed category values -> resource id
private val iconResourceMap = mapOf(
    1 to 2131755035,
    2 to 2131755038,
    3 to 2131755036,
    4 to 2131755042,
    5 to 2131755037,
    6 to 2131755043,
    8 to 2131755039,
    9 to 2131755040,
    10 to 2131755041,
    12 to 2131755044
)

@Composable
fun resolveMoodIcon(
    moods: List<Mood>
): Int {
    var activeStepCount = 0

    // Only the first two distinct categories count
    val categories = moods.map { it.moodCategory }.distinct()

    // An empty list leaves both spans at 0, so the sum is 0 and the fallback entry is used.
    val firstSpan = categories
        .firstOrNull()
        ?.let { MoodCategoryUtils.spanFor(it) } ?: 0

    val secondSpan = categories
        .getOrNull(1)
        ?.let { MoodCategoryUtils.spanFor(it) } ?: 0


    activeStepCount += firstSpan + secondSpan
    // Example: spans 2 and 3 sum to 5 and pick that entry. Sums missing from the map (0, 7, 11)
    // use the fallback.
    return iconResourceMap.getOrDefault(activeStepCount, 2131755035) // Falls back to the entry for 1
}
