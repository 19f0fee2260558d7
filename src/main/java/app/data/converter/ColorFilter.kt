package app.data.converter

import androidx.annotation.StringRes
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

/**
 * Quadrant colour a list of moods can be narrowed to (see MoodCategory.toColor); NONE keeps every
 * mood.
 */
enum class ColorFilter(@StringRes val titleRes: Int) {
    NONE(R.string.filter_all),
    YELLOW(R.string.filter_yellow),
    GREEN(R.string.filter_green),
    BLUE(R.string.filter_blue),
    RED(R.string.filter_red);

    /** The quadrant of this colour (MoodCategory.toColor the other way); null for NONE. */
    fun moodCategory(): MoodCategory? = MoodCategory.entries.firstOrNull { it.toColor() == this }
}
