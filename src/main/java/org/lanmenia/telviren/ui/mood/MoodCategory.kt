package org.lanmenia.telviren.ui.mood

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import app.theme.MoodPalette

/**
 * The four quadrants of the mood meter, by energy and pleasantness, each with its colour (red,
 * yellow, blue, green) as a list of gradient stops, as a brush and as one accent colour. Lists sort by descending
 * [sortValue]: pleasant before unpleasant, high energy first within each.
 */
enum class MoodCategory(val sortValue: Int, val colors: List<Color>, val gradient: Brush) {
    HighEnergyUnpleasant(2, MoodPalette.RED_GRADIENT_COLORS, MoodPalette.RED_GRADIENT),
    HighEnergyPleasant(4, MoodPalette.YELLOW_GRADIENT_COLORS, MoodPalette.YELLOW_GRADIENT),
    LowEnergyUnpleasant(1, MoodPalette.BLUE_GRADIENT_COLORS, MoodPalette.BLUE_GRADIENT),
    LowEnergyPleasant(3, MoodPalette.GREEN_GRADIENT_COLORS, MoodPalette.GREEN_GRADIENT);

    /** The colour that stands for the category: the middle stop of its gradient. */
    val accentColor: Color get() = colors[1]

    companion object {
        // The quadrants by their colour.
        val red: MoodCategory get() = HighEnergyUnpleasant
        val yellow: MoodCategory get() = HighEnergyPleasant
        val blue: MoodCategory get() = LowEnergyUnpleasant
        val green: MoodCategory get() = LowEnergyPleasant
    }
}
