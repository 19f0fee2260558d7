/*
 * Bundles what the goals education screen needs: the page it opens on (the intro unless given),
 * the view model's permission request events, and the schedule and back actions.
 */
package org.lanmenia.telviren.screens.education.goals

import destinations.ScheduleRemindersAction
import cyvavel.EducationPage
import cyvavel.CyvaVelNavigationRef
import kotlinx.coroutines.flow.Flow

data class CyvaVelUiState(
    val initialPage: EducationPage = EducationPage.INTRO,
    val eventsFlow: Flow<CyvaVelViewModel.PermissionRequest>,
    val onScheduleReminders: ScheduleRemindersAction,
    val onBack: CyvaVelNavigationRef,
)
