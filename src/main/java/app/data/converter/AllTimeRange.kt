package app.data.converter

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/** The time windows the analyze tab groups check-ins by (the filter chips' order), with their labels. */
enum class AllTimeRange(@StringRes val titleRes: Int) : HasValue {
    WEEKLY(R.string.weekly_summaries),
    MONTHLY(R.string.monthly_summaries),
    ALL_TIME(R.string.all_summaries);

    /** The window's position among the filter chips. */
    override fun getValue(): Int = ordinal

    companion object {
        /** The windows offered to pick from. */
        val options: List<AllTimeRange> get() = entries
    }
}
