/*
 * Draws a string onto a canvas with the font, size and colour of a CanvasTextStyle and returns the
 * size it takes. Text that fits is drawn once on one line. When a wrap width is given and the text
 * is wider or holds newlines, it is split into word-wrapped lines, each drawn below the last. With
 * draw = false the same layout only measures. measureText supplies every width and height used.
 */
package app.font

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.TypedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntSize
import androidx.core.content.res.ResourcesCompat

fun drawText(
    canvas: Canvas,
    text: String,
    style: CanvasTextStyle,
    position: Offset = Offset.Zero,
    context: Context,
    expectedSize: IntSize = IntSize.Zero,
    draw: Boolean = true,
): IntSize {
    val paint = Paint()
    paint.color = style.color.colorToInt()
    // Font size is in sp, converted to pixels with the display metrics.
    paint.textSize =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            style.fontSize.value,
            context.resources.displayMetrics,
        )

    val resId =
        if (style.fontStyle == FontStyle.Italic) {
            style.fontFamily.italicFontRes
        } else {
            style.fontFamily.normalFontRes
        }

    val typedValue = TypedValue()
    // A restricted context gives a null typeface, which Typeface.create below turns into the
    // default family in the chosen style.
    val typeface: Typeface? =
        context
            .takeUnless(Context::isRestricted)
            ?.let {
                ResourcesCompat
                    .getFont(
                        /* context = */
                        it,
                        /* id = */
                        resId,
                        /* value = */
                        typedValue,
                        /* style = */
                        style.fontWeight,
                        /* fontCallback = */
                        null,
                    )
            }

    paint.typeface =
        if (style.fontStyle == FontStyle.Italic) {
            Typeface.create(
                /* family = */
                typeface,
                /* style = */
                Typeface.ITALIC,
            )
        } else {
            Typeface.create(
                /* family = */
                typeface,
                /* style = */
                Typeface.NORMAL,
            )
        }

    val lines =
        mutableListOf<String>()
    // Split by existing newlines and wrap each line manually
    var currentLineWidth = ""

    val totalWidthUsed: IntSize = measureText(
        paint,
        text,
    )
    // Wrapping runs only when a non-zero expectedSize is given. Its width is the limit, and its
    // height is ignored.
    if (expectedSize != IntSize.Zero) {
        val width = expectedSize.width
        if (totalWidthUsed.width > width ||
            text.split("\n").count() != 1
        ) {
            val paragraphs = text.split("\n")
            paragraphs
                .forEach { paragraph ->
                    val words = paragraph.split(" ")
                    words
                        .forEach { word ->
                            val testLine = if (currentLineWidth.isEmpty()) word else "$currentLineWidth $word"
                            val measuredWidth = measureText(paint, testLine).width

                            // When adding the word overflows, the line so far is saved and the
                            // word starts a new one. A single word wider than the limit still gets
                            // its own line, unbroken.
                            if (measuredWidth > width) {
                                if (currentLineWidth.isNotEmpty()) {
                                    lines.add(
                                        currentLineWidth
                                            .trim(),
                                    )
                                }
                                currentLineWidth = word
                            } else {
                                // On an empty line this leaves a leading space, which the trim
                                // calls remove when the line is stored.
                                currentLineWidth += " $word"
                            }
                        }
                    if (currentLineWidth.isNotEmpty()) {
                        lines.add(
                            currentLineWidth
                                .trim(),
                        )
                        currentLineWidth = ""
                    } else if (paragraph.isEmpty()) {
                        lines.add(
                            "",
                        )
                    }
                }
            // Line pitch is the height of a capital P plus the style's line spacing, e.g. 20 + 4 =
            // 24. The first baseline sits one pitch below position.y.
            val capitalHeight = measureText(paint, "P").height

            val lineHeight = capitalHeight + style.lineHeight
            var yPosition = position.y + lineHeight
            lines
                .forEach { line ->
                    if (draw) {
                        canvas.drawText(
                            line,
                            position.x,
                            yPosition,
                            paint,
                        )
                    }
                    yPosition += lineHeight
                }
            // The height is one pitch more than the lines drawn: three lines at a 24 pitch give
            // 96. The width is the wrap limit, not the widest line.
            val height = lines.size * lineHeight + lineHeight
            return IntSize(width, height)
        }
    }
    if (draw) {
        // The baseline sits one glyph-bounds height below position.y, so position acts roughly as
        // the top edge.
        canvas.drawText(
            text,
            position.x,
            position.y + totalWidthUsed.height,
            paint,
        )
    }
    return totalWidthUsed
}

fun measureText(
    paint: Paint,
    text: String,
): IntSize {
    // Gives the smallest box around the drawn glyphs rather than the advance width, so empty text
    // measures 0 by 0.
    val bounds =
        Rect()
            .also {
                paint.getTextBounds(
                    text,
                    0,
                    text.length,
                    it,
                )
            }
    return IntSize(bounds.width(), bounds.height())
}
