/*
 * Builds a report for the page the pager is showing and shares it, packaged as a no-argument
 * callback. Each call launches a coroutine that reads the current report entries, config and
 * template from their Compose State holders. It asks ReportBuilder for a URI and passes that URI
 * to ImageUtils along with the permission state. Any Exception thrown along the way is handed to
 * uiState.onReportPDFError.
 */
package org.lanmenia.telviren.screens.home.analyze

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import com.google.accompanist.permissions.PermissionState as ConsentController
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue
import kotlinx.coroutines.CoroutineScope as CheckInEventChannel
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails as CheckIn
import app.share.ImageUtils
import org.lanmenia.telviren.app.share.ReportBuilder

class LaunchSharePdfAction(
        private val scope: CheckInEventChannel,
        private val context: Context,
        private val pagerState: PagerState,
        private val shareLauncher: ConsentController,
        private val uiState: AnalyzeUiState,
        private val reportEntries: State<List<CheckIn>>,
        private val reportConfig: State<HasValue>,
        private val reportTemplates: State<List<AnalyzeDate>>,
    ) : () -> Unit {
        override fun invoke() {
            // The State values are read inside the coroutine, so they reflect what they hold when
            // the coroutine runs, not when the action was created.
            scope.launch {
                try {
                    // reportTemplates is indexed by pager page, so it needs at least as many
                    // entries as the pager has pages. If it is shorter, this line throws an
                    // IndexOutOfBoundsException, and the catch below passes it to
                    // onReportPDFError.
                    val template = reportTemplates.value[pagerState.currentPage]
                    val uri =
                        ReportBuilder.buildReportUri(
                            context,
                            reportEntries.value,
                            reportConfig.value,
                            template,
                        )
                    ImageUtils.shareImageWithPermission(
                        shareLauncher,
                        uri,
                        context,
                        context.getString(R.string.share_report_title),
                        context.getString(R.string.share_report_title),
                    )
                } catch (e: Exception) {
                    uiState.onReportPDFError(e)
                }
            }
        }
    }
