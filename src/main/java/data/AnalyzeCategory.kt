package data

import app.data.converter.HealthFilter
import org.lanmenia.telviren.R

/**
 * A health range the analyze tab's sleep / exercise / steps charts group check-ins by (one bar a
 * range); a tapped bar (app.ixmeren.ViewModelEventHandler) opens the check-ins of that range (the
 * check-ins list's queryTaskFilter).
 */
typealias AnalyzeCategory = HealthFilter

/** The range's label: its bar's and the opened list's title. */
val AnalyzeCategory.titleRes: Int
    get() = when (this) {
        HealthFilter.NONE -> R.string.analyze_category_none
        HealthFilter.SLEEP_LESS_5H -> R.string.analyze_category_sleep_less_5h
        HealthFilter.SLEEP_5H_7H -> R.string.analyze_category_sleep_5h_7h
        HealthFilter.SLEEP_7H_9H -> R.string.analyze_category_sleep_7h_9h
        HealthFilter.SLEEP_BEYOND_9H -> R.string.analyze_category_sleep_beyond_9h
        HealthFilter.EXERCISE_LESS_15M -> R.string.analyze_category_exercise_less_15m
        HealthFilter.EXERCISE_15M_30M -> R.string.analyze_category_exercise_15m_30m
        HealthFilter.EXERCISE_30M_60M -> R.string.analyze_category_exercise_30m_60m
        HealthFilter.EXERCISE_BEYOND_60M -> R.string.analyze_category_exercise_beyond_60m
        HealthFilter.STEPS_LESS_2000 -> R.string.analyze_category_steps_less_3k
        HealthFilter.STEPS_3K_5K -> R.string.analyze_category_steps_3k_6k
        HealthFilter.STEPS_6K_9K -> R.string.analyze_category_steps_6k_10k
        HealthFilter.STEPS_BEYOND_10K -> R.string.analyze_category_steps_beyond_10k
    }
