package org.lanmenia.telviren.screens.settings.developer

import app.ixmeren.TaggingSettingsAction
import app.ixmeren.ViewModelActionFunction
import app.ixmeren.ViewModelStartActions
import app.reflect.summary.AnalyzeActionRef
import app.reflect.summary.GallaLiaRef
import app.settings.actions.SettingsActionInvoker
import uc.c_2
import uc.h0_2

/**
 * Holds the callbacks and flows for each developer settings row. Because this is a data class,
 * equality and copy cover every callback reference as well as the flows.
 */
data class DeveloperSettingsUiState(
    val isWellBeingSurveyEnabled: h0_2<Boolean>,
    val eventsFlow: c_2<*>,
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
