package app.analyze

import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Groups a list of mood categories by the category itself, so eachCount() counts each one
 * (TemperatureChartDataBuilder's moods per temperature band).
 */
class MoodCategoryGrouping(private val moods: Iterable<MoodCategory>) : Grouping<MoodCategory, MoodCategory> {
    override fun sourceIterator(): Iterator<MoodCategory> = moods.iterator()

    override fun keyOf(element: MoodCategory): MoodCategory = element
}
