package app.analyze

import org.lanmenia.telviren.ui.mood.MoodCategory

/** The initial per-quadrant counts: each of the four quadrants at zero. */
internal object EmptyQuadrantCounts : () -> Map<MoodCategory, Int> {
    /**
     * mapOf keeps insertion order, so iteration follows this quadrant order. Each call builds a
     * new map.
     */
    override fun invoke(): Map<MoodCategory, Int> = mapOf(
        MoodCategory.HighEnergyPleasant to 0,
        MoodCategory.LowEnergyPleasant to 0,
        MoodCategory.LowEnergyUnpleasant to 0,
        MoodCategory.HighEnergyUnpleasant to 0,
    )
}
