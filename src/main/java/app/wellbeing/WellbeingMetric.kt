package app.wellbeing

import androidx.annotation.StringRes
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.WellbeingDimension
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * A metric the wellbeing survey scores; [key] is its name in wellbeing_questions.json, and each
 * metric belongs to one [dimension]; [titleRes] is its name as shown. [moodCategory] colours its charts: the quadrant of the
 * metric's positive moods (inclusion: supported, appreciated, loved are low-energy pleasant).
 */
enum class WellbeingMetric(
    val key: String,
    val dimension: WellbeingDimension,
    val moodCategory: MoodCategory,
    @StringRes val titleRes: Int,
) {
    INCLUSION("inclusion", WellbeingDimension.SOCIAL, MoodCategory.LowEnergyPleasant, R.string.wellbeing_metric_inclusion);

    companion object {
        /** The metrics of each dimension, in declaration order. */
        fun metricsByDimension(): Map<WellbeingDimension, List<WellbeingMetric>> = entries.groupBy { it.dimension }
    }
}
