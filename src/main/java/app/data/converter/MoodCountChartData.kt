package app.data.converter

import app.zalbenor.MoodCategoryUtils
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * The moods of the analyzed check-ins summed per quadrant: one bar a mood category (in the order of
 * [counts]), over all [moods]; [isAllTime] tells whether the window is the whole history.
 */
class MoodCountChartData(
    moods: List<Mood>,
    counts: List<Map.Entry<MoodCategory, Int>>,
    val isAllTime: Boolean,
) : ZennoLinData(
    counts.mapTo(ArrayList()) { StackedBarInfo(MoodCategoryUtils.accentColor(it.key).value.toLong(), it.value) },
    0,
    moods.size,
) {
    override fun getType(): TimeOfFilter = TimeOfFilter()
}
