/*
 * Bundles the screen's observable flows and its event callbacks into one value, so composables and
 * the action classes here can read state and report user actions through it.
 */
package org.lanmenia.telviren.screens.settings.securitydata

import app.importdata.ExportResult
import android.net.Uri
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

data class SecurityDataUiState(
    val eventsFlow: Flow<*>,
    val isBiometricAuthEnabled: StateFlow<Boolean>,
    val isWellbeingSurveyEnabled: StateFlow<Boolean>,
    val isLoading: MutableStateFlow<Boolean>,
    val exportDataProgress: Flow<ExportResult>,
    val onSetBiometricAuth: (Boolean) -> Unit,
    val onExportCheckInDataClick: () -> Unit,
    val onExportWellbeingSurveyDataClick: () -> Unit,
    val onImportDataClick: (Uri) -> Unit,
    val onConfirmImportCheckInClick: () -> Unit,
    val onDeleteAllDataClick: () -> Unit,
    val onNavBackClick: () -> Unit
)
