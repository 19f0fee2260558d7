package app.lorranix

import app.data.converter.ColorFilter
import app.data.converter.toColor
import org.lanmenia.telviren.R
import org.lanmenia.telviren.ui.mood.MoodCategory

/** The mood quadrant a colour filter narrows the moods to; NONE narrows nothing. */
val ColorFilter.category: MoodCategory?
    get() = MoodCategory.entries.firstOrNull { it.toColor() == this }

/** The label of a colour filter's chip. */
val ColorFilter.labelRes: Int
    get() = when (this) {
        ColorFilter.YELLOW -> R.string.filter_yellow
        ColorFilter.GREEN -> R.string.filter_green
        ColorFilter.BLUE -> R.string.filter_blue
        ColorFilter.RED -> R.string.filter_red
        ColorFilter.NONE -> R.string.filter_all
    }
