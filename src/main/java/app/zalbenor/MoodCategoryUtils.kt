package app.zalbenor

import androidx.compose.ui.graphics.Color
import org.lanmenia.telviren.ui.mood.MoodCategory

object MoodCategoryUtils {
    // Bit flag for the category; 0 when there is none
    fun MoodCategory?.spanFor(): Int {
        return when (this) {
            // Distinct powers of two, so categories can be OR-ed into one mask.
            MoodCategory.LowEnergyUnpleasant -> 1
            MoodCategory.LowEnergyPleasant -> 2
            MoodCategory.HighEnergyPleasant -> 4
            MoodCategory.HighEnergyUnpleasant -> 8
            else -> 0
        }
    }

    /** The span of [category]: its bit flag, 0 for none. */
    @JvmName("spanOf")
    fun spanFor(category: MoodCategory?): Int = category.spanFor()

    fun MoodCategory.accentColor(): Color {
        return colors[1]
    }

    /** The accent colour of [category]: its middle gradient stop. */
    @JvmName("accentColorOf")
    fun accentColor(category: MoodCategory): Color = category.accentColor()
}

/** The accent colour of this category: its middle gradient stop. */
fun MoodCategory.accentColor(): Color = with(MoodCategoryUtils) { accentColor() }
