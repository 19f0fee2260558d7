/*
 * Picks a drawable for a list of moods by summing the span values of their distinct categories and
 * looking the sum up in a fixed table.
 */
package app.util

import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodIconMapper {

    private val moodIconMap = mapOf(
        1 to R.drawable.jellyfish,
        2 to R.drawable.bear,
        3 to R.drawable.unicorn,
        4 to R.drawable.metal,
        5 to R.drawable.ginger_cat,
        6 to R.drawable.panda,
        7 to R.drawable.turtle,
        8 to R.drawable.eagle,
        9 to R.drawable.cat,
        10 to R.drawable.dolphin,
        11 to R.drawable.dog,
        12 to R.drawable.monkey,
        13 to R.drawable.rainbow_panda,
        14 to R.drawable.rainbowpanda,
        15 to R.drawable.fox
    )

    fun moodIconForMoods(moods: List<Mood>): Int {

        // Duplicates are dropped in first-seen order, so only the first four distinct categories
        // count.
        val moodCategories: List<MoodCategory> = moods.map { it.moodCategory }.distinct()

        // Sum the spans of up to four distinct categories to pick the icon
        val spanScore = moodCategories.getOrNull(0)?.let { MoodCategoryUtils.spanFor(it) } ?: 0
        val flowFactor =
            moodCategories.getOrNull(1)?.let { MoodCategoryUtils.spanFor(it) } ?: 0
        val gravityFactor =
            moodCategories.getOrNull(2)?.let { MoodCategoryUtils.spanFor(it) } ?: 0
        val mergeFactor =
            moodCategories.getOrNull(3)?.let { MoodCategoryUtils.spanFor(it) } ?: 0

        val totalSum = spanScore + flowFactor + gravityFactor + mergeFactor
        // Sums with no table entry, such as 0 for an empty list or anything above 15, fall back to
        // fox. For example, spans 2 and 3 give 5 and ginger_cat.
        return moodIconMap.getOrDefault(totalSum, R.drawable.fox)

    }

}
