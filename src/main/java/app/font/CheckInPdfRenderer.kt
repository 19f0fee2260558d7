/*
 * Lays out one check-in and a summary header as PDF content and exports it. exportToPdf calls
 * drawSummary and drawCheckIn twice. The first pass draws on a throwaway page one pixel tall to
 * measure the total height. The second pass draws on a page of exactly that height. Both draw
 * functions build lists of PageElement values and pass them to drawElements, which places them and
 * returns the size used. drawSummary also places an image row by hand.
 */
package app.font

import android.content.Context
import android.net.Uri
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.sp
import app.remote2.ChatRole
import dates.formatAs as format
import app.zalbenor.accentColor
import app.data.converter.AllTimeRange
import app.data.converter.HasValue
import app.theme.MoodPalette
import java.io.IOException
import kotlin.math.max
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Despite its name, this is used below as the font size for reflection and takeaway lines.
 */
val defaultPadding = 11.sp

/**
 * Draws the mood images at the right edge of the page and the text column at offset. It returns
 * only the size reported by drawElements, so the mood images are not counted in that size.
 */
internal fun drawCheckIn(
    pdfPage: PdfPage,
    detail: CheckInAndDetails,
    offset: Offset,
): IntSize {
    val primaryMoodConfig = detail.mood
    val hasSecondaryMood = detail.secondMood != null
    // The images sit in a 100-unit square starting 140 units from the page's right edge and 24
    // units below the column top.
    val offsetOffset = Offset((pdfPage.page.info.pageWidth - 140).toFloat(), offset.y + 24)
    // With two moods, each image shrinks to 75 so that both fit in the same 100-unit square.
    val primaryMoodImageSizeFloat = if (hasSecondaryMood) 100f * .75f else 100f
    val primaryMoodImageSize =
        IntSize(primaryMoodImageSizeFloat.toInt(), primaryMoodImageSizeFloat.toInt())
    drawImage(
        pdfPage = pdfPage,
        primaryMoodConfig.stillDrawableRes(pdfPage.context),
        primaryMoodImageSize,
        offsetOffset,
    )
    // The second image moves down and right by the space the first one gave up (100 - 75 = 25).
    // The two images overlap diagonally, and the second one ends at the square's far corner.
    detail.secondMood?.let { secondMoodConfig ->
        val secondaryOffset =
            Offset(
                offsetOffset.x + (100 - primaryMoodImageSizeFloat),
                offsetOffset.y + (100 - primaryMoodImageSizeFloat),
            )
        drawImage(
            pdfPage = pdfPage,
            secondMoodConfig.stillDrawableRes(pdfPage.context),
            primaryMoodImageSize,
            secondaryOffset,
        )
    }
    // The order of elements in this list is the vertical order on the page. A Spacer comes before
    // each optional section, so an empty section leaves no gap.
    val alignmentSize =
        drawElements(
            pdfPage = pdfPage,
            elements =
                buildList {
                    add(PageElement.Spacer(32))
                    add(
                        PageElement.Text(
                            detail.checkIn.createdAt.format("EEE MMM d h:mm a"),
                            captionFont.copy(
                                color = MoodPalette.MidGray,
                            ),
                        ),
                    )
                    add(PageElement.Spacer(4))
                    add(
                        PageElement.Text(
                            pdfPage.context.getString(R.string.i_feel),
                            titleFont.copy(
                                color = MoodPalette.White,
                                fontStyle = FontStyle.Italic,
                                lineHeight = 13,
                            ),
                        ),
                    )
                    add(PageElement.Spacer(16))
                    addAll(
                        buildList {
                            // When a second mood follows, the first name gets a trailing " &" so
                            // the two lines read as one phrase.
                            add(
                                PageElement.Text(
                                    "${primaryMoodConfig.capitalizedName}${if (hasSecondaryMood) " &" else ""}",
                                    titleFont.copy(
                                        color = primaryMoodConfig.moodCategory.accentColor,
                                        lineHeight = 10,
                                    ),
                                ),
                            )
                            detail.secondMood?.let { secondMoodConfig ->
                                add(
                                    PageElement.Spacer(4),
                                )
                                add(
                                    PageElement.Text(
                                        secondMoodConfig.capitalizedName,
                                        titleFont.copy(
                                            color = secondMoodConfig.moodCategory.accentColor,
                                            lineHeight = 10,
                                        ),
                                    ),
                                )
                            }
                        },
                    )
                    // The tags line is written only when at least one tag is selected. The names
                    // are joined with commas.
                    if (detail.selectedTags.isNotEmpty()) {
                        add(PageElement.Spacer(24))
                        add(
                            PageElement.Text(
                                "Tags: ${detail.selectedTags.joinToString(", ") { it.name }}",
                                captionFont.copy(
                                    color = MoodPalette.White,
                                ),
                            ),
                        )
                    }
                    // An empty list is added when there are no reflections, which keeps the
                    // 24-unit spacer out as well.
                    addAll(
                        if (detail.reflections.isNotEmpty()) {
                            buildList {
                                add(PageElement.Spacer(24))
                                // Role sets the colour and the style separately. SYSTEM prompts
                                // are grey italic, USER prompts are white upright, and any other
                                // role is white italic.
                                detail.reflections.forEach { reflection ->
                                    add(
                                        PageElement.Text(
                                            reflection.prompt,
                                            captionFont.copy(
                                                fontSize = defaultPadding,
                                                color =
                                                    when (reflection.role) {
                                                        ChatRole.SYSTEM -> MoodPalette.MidGray
                                                        else -> MoodPalette.White
                                                    },
                                                fontStyle =
                                                    when (reflection.role) {
                                                        ChatRole.USER -> FontStyle.Normal
                                                        else -> FontStyle.Italic
                                                    },
                                            ),
                                        ),
                                    )
                                }
                            }
                        } else {
                            emptyList()
                        },
                    )
                    addAll(
                        if (detail.bookmarkedTakeaways.isNotEmpty()) {
                            buildList {
                                add(PageElement.Spacer(24))
                                // Each takeaway gives four elements: a white italic title, a
                                // spacer, grey body text, then another spacer.
                                detail.bookmarkedTakeaways.forEach { takeaway ->
                                    add(
                                        PageElement.Text(
                                            takeaway.action.title,
                                            captionFont.copy(
                                                fontSize = defaultPadding,
                                                color = MoodPalette.White,
                                                fontStyle = FontStyle.Italic,
                                            ),
                                        ),
                                    )
                                    add(
                                        PageElement.Spacer(16),
                                    )
                                    add(
                                        PageElement.Text(
                                            takeaway.text,
                                            captionFont.copy(
                                                fontSize = defaultPadding,
                                                color = MoodPalette.MidGray,
                                            ),
                                        ),
                                    )
                                    add(
                                        PageElement.Spacer(16),
                                    )
                                }
                            }
                        } else {
                            emptyList()
                        },
                    )
                    // Blank comments, including those with only whitespace, are skipped together
                    // with their spacer.
                    if (detail.checkIn.comment.isNotBlank()) {
                        add(PageElement.Spacer(24))
                        add(
                            PageElement.Text(
                                detail.checkIn.comment,
                                captionFont.copy(
                                    color = MoodPalette.White,
                                    lineHeight = 10,
                                ),
                            ),
                        )
                    }
                    // A half-transparent grey divider closes the check-in below a 32-unit gap.
                    add(PageElement.Spacer(32))
                    add(
                        PageElement.HorizontalDivider(
                            MoodPalette.MidGray.copy(
                                alpha = 0.5f,
                            ),
                        ),
                    )
                },
            topLeft = offset,
            context = pdfPage.context,
        )
    return IntSize(alignmentSize.width, alignmentSize.height)
}

/**
 * Draws the title block at the page origin, then a row with a 64x64 image pushed to the right. It
 * returns the larger width and the larger height of the two. A null or unrecognised summaryView
 * yields an empty caption line.
 */
internal fun drawSummary(
    pdfPage: PdfPage,
    summaryView: HasValue?,
): IntSize {
    val context = pdfPage.context
    val summaryRange =
        when (summaryView) {
            AllTimeRange.ALL_TIME -> context.getString(R.string.all_summaries)
            AllTimeRange.MONTHLY -> context.getString(R.string.monthly_summaries)
            AllTimeRange.WEEKLY -> context.getString(R.string.weekly_summaries)
            else -> ""
        }
    // The text column is always drawn at Offset.Zero, whatever space the page already holds above.
    val contentAlignment =
        drawElements(
            pdfPage = pdfPage,
            elements =
                listOf(
                    PageElement.Spacer(40),
                    PageElement.Text(
                        context.getString(R.string.summary),
                        titleFont.copy(
                            color = MoodPalette.White,
                        ),
                    ),
                    PageElement.Spacer(16),
                    PageElement.Text(
                        summaryRange,
                        captionFont.copy(color = MoodPalette.White),
                    ),
                    PageElement.Spacer(64),
                ),
            topLeft = Offset.Zero,
            context = pdfPage.context,
        )
    // The row starts 40 units down, which matches the leading 40-unit spacer of the column above,
    // so the image lines up with the title.
    val topLeft = Offset(0f, 40f)
    val size = IntSize(64, 64)
    val contentRow =
        listOf<PageElement>(
            PageElement.Weight,
            PageElement.Image(size = size),
        )
    val page = pdfPage.page
    // The row may span the page width less 80 units. On a 1000-wide page this is 920.
    val maxWidth = page.info.pageWidth - 80
    val canvas = page.canvas
    var x = topLeft.x
    val heights = mutableListOf<Int>()
    // Weighted elements share the width left over by the fixed-size ones
    val weightCount = contentRow.count { it == PageElement.Weight }.coerceAtLeast(1)
    // In this pass, drawText is called without a position only to read the width of Text elements.
    // Weight adds nothing here.
    val fixedWidth =
        contentRow.sumOf { element ->
            when (element) {
                is PageElement.Text ->
                    drawText(
                        canvas = page.canvas,
                        text = element.text,
                        style = element.style,
                        context = pdfPage.context,
                    ).width
                is PageElement.Image -> element.size.width
                is PageElement.Spacer -> element.size
                else -> 0
            }
        }
    // With this row on a 1000-wide page: (920 - 64) / 1 = 856. This is integer division, so any
    // remainder is dropped.
    val weightWidth = (maxWidth - fixedWidth) / weightCount
    var totalWidth = 0
    // The second pass places each element at the running x. The Weight takes 856, so the image is
    // drawn at x = 856 and the row is 920 wide.
    contentRow.forEach { element ->
        val elementSize =
            when (element) {
                is PageElement.Text ->
                    drawText(
                        canvas = canvas,
                        text = element.text,
                        style = element.style,
                        position = Offset(x, topLeft.y),
                        context = context,
                    )
                is PageElement.Image -> {
                    drawImage(
                        pdfPage = pdfPage,
                        element.drawableRes,
                        element.size,
                        Offset(x, topLeft.y),
                    )
                    element.size
                }
                // A Weight advances x by its share but adds a height of zero.
                PageElement.Weight -> IntSize(weightWidth, 0)
                is PageElement.HorizontalDivider -> IntSize.Zero
                is PageElement.Spacer -> IntSize(element.size, element.size)
                is PageElement.Column -> IntSize(element.width, element.height)
                is PageElement.Row -> IntSize(element.width, element.height)
            }
        x += elementSize.width
        totalWidth += elementSize.width
        heights.add(elementSize.height)
    }
    // heights.max() would throw on an empty list. It cannot here, because contentRow always holds
    // two elements. For this row the height is max(0, 64) = 64.
    val totalRowSize = PageElement.Row(totalWidth, heights.max())
    return IntSize(
        max(contentAlignment.width, totalRowSize.width),
        max(contentAlignment.height, totalRowSize.height),
    )
}

/**
 * Builds the PDF in two passes, because the page height must be known before the real page is
 * created.
 */
@Throws(IOException::class)
internal fun exportToPdf(
    context: Context,
    details: CheckInAndDetails,
): Uri {
    // The first page is 1000 wide and 1 tall. Drawing on it only serves to collect the heights of
    // the summary and the check-in.
    val pdfPage = PdfPage(context, IntSize(1000, 1))
    val rendered =
        drawSummary(pdfPage, null).height + drawCheckIn(pdfPage, details, Offset.Zero).height
    // The measuring page is finished and its document closed, so it plays no further part in the
    // export.
    pdfPage.document.finishPage(pdfPage.initialPage)
    pdfPage.document.close()
    // The real page is exactly as tall as the two measured blocks combined.
    val secondPage = PdfPage(context, IntSize(1000, rendered))
    // The background is filled black before any drawing, because the text colours used are mostly
    // white and grey.
    secondPage.initialPage.canvas.drawColor(MoodPalette.Black.toArgb())
    val alignmentSize = drawSummary(secondPage, null)
    // The check-in starts directly below the height drawSummary reports for this page.
    val topLeft = Offset(0f, alignmentSize.height.toFloat())
    drawCheckIn(secondPage, details, topLeft)
    secondPage.document.finishPage(secondPage.initialPage)
    // The file name is made of the capitalised names of every mood in listMoods, separated by
    // spaces, followed by the check-in date.
    val formattedDate = details.checkIn.createdAt.format("d MMM yyyy")
    val moodTopic = details.listMoods.joinToString(" ") { it.capitalizedName }
    return secondPage.exportToUri("$moodTopic $formattedDate")
}
