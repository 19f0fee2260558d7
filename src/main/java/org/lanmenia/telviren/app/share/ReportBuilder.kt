package org.lanmenia.telviren.app.share

import android.content.Context
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import app.data.converter.AnalyzeDate
import app.data.converter.HasValue
import app.font.PdfPage
import app.font.drawCheckIn
import app.font.drawSummary
import app.theme.MoodPalette
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.screens.home.analyze.contains

/** Builds the analyze tab's PDF report. */
object ReportBuilder {
    /**
     * One page: the summary heading of [filter], then every check-in of [entries] made within
     * [window], one below the other. Returns the shareable uri of the written file.
     */
    fun buildReportUri(context: Context, entries: List<CheckInAndDetails>, filter: HasValue, window: AnalyzeDate): Uri {
        val inWindow = entries.filter { it in window }
        // A first pass on a 1-pixel-high page measures the height the page must have.
        val measurePage = PdfPage(context, IntSize(1000, 1))
        val height = drawSummary(measurePage, filter).height +
            inWindow.sumOf { drawCheckIn(measurePage, it, Offset.Zero).height }
        measurePage.document.finishPage(measurePage.initialPage)
        measurePage.document.close()
        val page = PdfPage(context, IntSize(1000, height))
        page.initialPage.canvas.drawColor(MoodPalette.Black.toArgb())
        var top = drawSummary(page, filter).height
        inWindow.forEach { top += drawCheckIn(page, it, Offset(0f, top.toFloat())).height }
        page.document.finishPage(page.initialPage)
        return page.exportToUri(window.formatText)
    }
}
