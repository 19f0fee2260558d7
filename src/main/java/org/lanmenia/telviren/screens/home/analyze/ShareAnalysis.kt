package org.lanmenia.telviren.screens.home.analyze

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/** Shares the report of the window on the current page (see [LaunchSharePdfAction]). */
fun shareAnalysis(
    scope: CoroutineScope,
    context: Context,
    pagerState: PagerState,
    permission: PermissionState,
    uiState: AnalyzeUiState,
    checkIns: State<List<CheckInAndDetails>>,
    filter: State<HasValue>,
    timeWindows: State<List<AnalyzeDate>>,
) = LaunchSharePdfAction(scope, context, pagerState, permission, uiState, checkIns, filter, timeWindows).invoke()
