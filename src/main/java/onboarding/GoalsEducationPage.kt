package onboarding

/** The goals education's pages (intro, frequency, reminder times). */
typealias GoalsEducationPage = cyvavel.EducationPage
