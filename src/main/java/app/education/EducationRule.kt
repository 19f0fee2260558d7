package app.education

/**
 * A condition an [EducationItem] must pass before it is shown; an item shows only when every one
 * of its steps passes. The counts refer to the user's saved check-ins.
 */
sealed class EducationRule {
    /** Passes until the item has been shown once. */
    data object Once : EducationRule()

    /** Passes once the user has saved at least [checkIns] check-ins. */
    data class AfterCheckIns(val checkIns: Int) : EducationRule()

    /** Passes on every [REPEAT_EVERY_CHECK_INS]th check-in, so the item comes back now and then. */
    class RepeatEveryCheckIns : EducationRule()

    /** Passes while the user has saved fewer than [LESS_THAN_CHECK_INS] check-ins. */
    class LessThanCheckIns : EducationRule()

    companion object {
        const val REPEAT_EVERY_CHECK_INS = 5
        const val LESS_THAN_CHECK_INS = 20
    }
}
