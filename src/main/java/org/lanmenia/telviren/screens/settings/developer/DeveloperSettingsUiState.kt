package org.lanmenia.telviren.screens.settings.developer

import app.ixmeren.TaggingSettingsAction
import app.ixmeren.ViewModelActionFunction
import app.ixmeren.ViewModelStartActions
import app.reflect.summary.AnalyzeActionRef
import app.reflect.summary.GallaLiaRef
import app.settings.actions.SettingsActionInvoker
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the callbacks and flows for each developer settings row. Because this is a data class,
 * equality and copy cover every callback reference as well as the flows.
 */
data class DeveloperSettingsUiState(
    val isWellBeingSurveyEnabled: StateFlow<Boolean>,
    val eventsFlow: Flow<*>,
    val onGenerateCheckinsClick: ViewModelStartActions,
    val onGenerateWellbeingSurveys: SettingsActionInvoker,
    val onWeeklyReviewClick: GallaLiaRef,
    val onAiWeeklyReviewClick: AnalyzeActionRef,
    val onOpenWidgetsEducation: TaggingSettingsAction,
    val onOpenHealthConnectEducation: ViewModelActionFunction,
    val onSetEnableWellBeingSurvey: ToggleWellBeingSurveyRef,
    val onScheduleOneTimeWeeklyReviewNotification: ViewModelCallbackRef,
    val onNavBackClick: ResetDeveloperSettingsRef,
)
