package howstep

import app.data.converter.HelpYouItem
import org.lanmenia.telviren.R

/** What onboarding step 2 ("How") explains, one row each: a sentence and its picture. */
object HowStepState {
    val INITIAL: List<HelpYouItem> = listOf(
        HelpYouItem(R.string.onboarding_how_notice, R.drawable.mood_calm),
        HelpYouItem(R.string.onboarding_how_name, R.drawable.nux_step_5_image),
        HelpYouItem(R.string.onboarding_how_patterns, R.drawable.star_wheel),
    )
}
