/*
 * Click handler that exports the selected check-in to a PDF and opens a share sheet for it, off
 * the main thread.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import app.font.CheckInPdfRenderer
import app.share.ImageUtils
import state.ConsentController

class ShareCheckInClickAction(
    private val scope: CoroutineScope,
    private val checkInState: State<CheckInAndDetails?>,
    private val appContext: Context,
    private val shareSheet: ConsentController,
    private val uiState: CheckInDetailUiState
) : () -> Unit {
    override fun invoke() {
        // Does nothing while no check-in is selected; the value is read once here, so the
        // coroutine uses this snapshot.
        val checkIn = checkInState.value ?: return
        scope.launch(Dispatchers.IO) {
        try {
            val pdfUri = CheckInPdfRenderer.exportToPdf(appContext, checkIn)
            ImageUtils.shareImageWithPermission(
                shareSheet,
                pdfUri,
                appContext,
                appContext.getString(R.string.report),
                appContext.getString(R.string.report)
            )
        } catch (e: Exception) {
            // Any failure in exporting or sharing goes to onReportPDFError, which runs on the IO
            // dispatcher here.
            uiState.onReportPDFError(e)
        }
        }
    }
}
