package org.lanmenia.telviren.screens.onboarding.step6setgoal

import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/**
 * The daily check-in goal picked on onboarding step 6. It travels to the reminders step as its
 * name in the route ("?frequency=TWO_PER_DAY"), which proposes one reminder time per check-in.
 */
enum class FrequencyType(@StringRes val labelRes: Int) {
    ONE_PER_DAY(R.string.goal_frequency_one_per_day),
    TWO_PER_DAY(R.string.goal_frequency_two_per_day),
    THREE_PER_DAY(R.string.goal_frequency_three_per_day),
    FOUR_PER_DAY(R.string.goal_frequency_four_per_day),
}
