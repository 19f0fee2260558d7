package cyvavel

/** The goals education's pages, in pager order: intro, reminder frequency, reminder times. */
enum class EducationPage {
    INTRO,
    FREQUENCY,
    REMINDERS,
}
