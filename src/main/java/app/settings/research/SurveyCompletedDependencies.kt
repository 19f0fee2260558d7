package app.settings.research

import app.groups.GroupRepository
import app.repository.CheckInRepository

/**
 * This exposes a CheckInRepository and a GroupRepository to implementers.
 */
interface SurveyCompletedDependencies {
    val analyticsTracker: CheckInRepository
    val surveyRepository: GroupRepository
}
