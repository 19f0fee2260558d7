package app.font

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import org.lanmenia.telviren.R

// The PDF report's fonts (FontTokens.java is their decompiled form, which Java cannot build: the
// style's size is a TextUnit).
internal val captionFont = CanvasTextStyle(CanvasFontFamily(R.font.pdf_caption, R.font.pdf_caption_italic), 1, 18.sp)
internal val titleFont = CanvasTextStyle(CanvasFontFamily(R.font.pdf_title, R.font.pdf_title_italic), 0, 13.sp)

/** The colour as an android.graphics ARGB int. */
internal fun Color.colorToInt(): Int = toArgb()

/** Draws the image on [pdfPage] (see [PdfPage.drawImage]). */
internal fun drawImage(pdfPage: PdfPage, drawableRes: Int, size: IntSize, position: Offset) =
    pdfPage.drawImage(drawableRes, size, position)

/** Draws the elements on [pdfPage] as a column starting at [topLeft] (see [PdfPage.drawElements]). */
internal fun drawElements(
    pdfPage: PdfPage,
    elements: List<PageElement>,
    topLeft: Offset = Offset.Zero,
    context: Context = pdfPage.context,
): PageElement.Column = pdfPage.drawElements(elements, topLeft, context)
