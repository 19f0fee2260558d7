/*
 * The host's stand-in for the device's PDF writer: Robolectric's PdfDocument has no native document (a page started
 * on it throws "document is closed!"). Its pages are bitmaps, and writeTo writes a PDF header and the page sizes.
 */
package org.lanmenia.telviren.host

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(PdfDocument::class)
class PagesOnBitmaps {
    private val pages = mutableListOf<PdfDocument.PageInfo>()

    @Implementation
    protected fun startPage(info: PdfDocument.PageInfo): PdfDocument.Page {
        val bitmap = Bitmap.createBitmap(info.pageWidth, info.pageHeight, Bitmap.Config.ARGB_8888)
        val make = PdfDocument.Page::class.java.getDeclaredConstructor(Canvas::class.java, PdfDocument.PageInfo::class.java)
        make.isAccessible = true
        return make.newInstance(Canvas(bitmap), info).also { drawn[it] = bitmap }
    }

    @Implementation
    protected fun finishPage(page: PdfDocument.Page) {
        pages += page.info
        finished += drawn.getValue(page)
    }

    @Implementation
    protected fun writeTo(out: java.io.OutputStream) {
        out.write(("%PDF-1.4\n" + pages.joinToString("\n") { "% page ${it.pageWidth}x${it.pageHeight}" }).toByteArray())
    }

    @Implementation
    protected fun getPages(): List<PdfDocument.PageInfo> = pages

    @Implementation
    protected fun close() {}

    companion object {
        val drawn = mutableMapOf<PdfDocument.Page, Bitmap>()
        val finished = mutableListOf<Bitmap>()
    }
}
