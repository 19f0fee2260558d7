package app.data.converter

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import org.lanmenia.telviren.R

/**
 * The fixed content of each journey step: UserJourneyStep rows store the constant's name in their
 * metadata column. STEP_1..STEP_10 are steps 1..10 and EMOTIONS_101 is step 11, the certificate
 * at the journey's end. A step is unlocked once the journey's current step reaches unlockStep.
 */
enum class JourneyItem(
    val number: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    @DrawableRes val imageRes: Int,
) {
    STEP_1(1, R.string.journey_step_1_title, R.string.journey_step_1_description, R.drawable.journey_step_1),
    STEP_2(2, R.string.journey_step_2_title, R.string.journey_step_2_description, R.drawable.journey_step_2),
    STEP_3(3, R.string.journey_step_3_title, R.string.journey_step_3_description, R.drawable.journey_step_1),
    STEP_4(4, R.string.journey_step_4_title, R.string.journey_step_4_description, R.drawable.journey_step_2),
    STEP_5(5, R.string.journey_step_5_title, R.string.journey_step_5_description, R.drawable.journey_step_1),
    STEP_6(6, R.string.journey_step_6_title, R.string.journey_step_6_description, R.drawable.journey_step_2),
    STEP_7(7, R.string.journey_step_7_title, R.string.journey_step_7_description, R.drawable.journey_step_1),
    STEP_8(8, R.string.journey_step_8_title, R.string.journey_step_8_description, R.drawable.journey_step_2),
    STEP_9(9, R.string.journey_step_9_title, R.string.journey_step_9_description, R.drawable.journey_step_1),
    STEP_10(10, R.string.journey_step_10_title, R.string.journey_step_10_description, R.drawable.journey_step_2),
    EMOTIONS_101(11, R.string.journey_emotions_101_title, R.string.journey_emotions_101_description, R.drawable.journey_step_1);

    /** The journey's current step (its highest unlocked one) must reach this for the step to open. */
    val unlockStep: Int get() = number

    /** The short name shown as "Journey: <label>". */
    val label: String get() = "%02d".format(number)

    @DrawableRes val lockedImageRes: Int = R.drawable.ic_locked

    @DrawableRes val unlockedImageRes: Int = R.drawable.ic_unlocked

    /** Learn-tool card texts: the step's "what you learn" headline, its description as caption. */
    @StringRes val headlineRes: Int = R.string.journey_step_what_you_learn_title

    @get:StringRes val captionRes: Int get() = descriptionRes

    @StringRes val articleTitle: Int = R.string.journey_step_what_you_learn_title

    @get:StringRes val articleDescription: Int get() = descriptionRes
}
