/*
 * Bundles the developer settings screen's observable inputs with the callbacks it fires. The
 * screen reads its flags and events from flows and reports each user action through a lambda.
 */
package org.lanmenia.telviren.screens.settings.developer

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class DeveloperSettingsUiState(
    val isEnableWellBeingSurveyEnabled: StateFlow<Boolean>,
    val eventsFlow: Flow<*>,
    val onGenerateCheckinsClick: () -> Unit,
    val onGenerateWellbeingSurveysClick: () -> Unit,
    val onWeeklyReviewClick: () -> Unit,
    val onAiWeeklyReviewClick: () -> Unit,
    val onOpenWidgetsEducation: () -> Unit,
    val onOpenHealthConnectEducation: () -> Unit,
    val onSetEnableWellBeingSurvey: (Boolean) -> Unit,
    val onScheduleOneTimeWeeklyReviewNotification: (Long) -> Unit,
    val popBackStack: () -> Unit,
)
