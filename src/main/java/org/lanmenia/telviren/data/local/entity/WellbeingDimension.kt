package org.lanmenia.telviren.data.local.entity

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/**
 * A dimension of wellbeing the survey measures; [key] is its name in wellbeing_questions.json,
 * [titleRes] and [subtitleRes] its name and one-line description as shown.
 */
enum class WellbeingDimension(val key: String, @StringRes val titleRes: Int, @StringRes val subtitleRes: Int) {
    SOCIAL("social", R.string.wellbeing_dimension_social, R.string.wellbeing_dimension_social_subtitle),
}
