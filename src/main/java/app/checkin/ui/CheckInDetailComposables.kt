/*
 * Builds the check-in detail summary row. renderSinceSummary formats the since-month label and
 * puts it beside renderMoodCount inside a clickable section card. renderMoodCount paints the
 * mood's still vector on a fixed 74 dp canvas and centers the count over it, using a smaller font
 * as the count gains digits. The lambda parameters are invoked during composition, so their values
 * are read each time renderSinceSummary runs.
 */
package app.checkin.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.mood2.DateArrayUtils
import app.theme.AppTheme
import org.lanmenia.telviren.data.local.entity.Mood
import java.time.LocalDateTime

/**
 * Helper composables for CheckInDetail screen
 */
object CheckInDetailComposables {
    val MoodBoxSize = 74.dp
    val OneMoodTextSize = 16.sp
    val TwoMoodOneLineTextSize = 14.sp
    val TwoMoodTwoLineTextSize = 10.sp


    /**
     * Summary card with the mood, its count and the month it is counted since
     */
    @Composable
    fun renderSinceSummary(
        sinceDateTime: () -> LocalDateTime?,
        timesCount: () -> Int,
        modifier: Modifier,
        mood: () -> Mood,
        onClick: () -> Unit
    ) {
        // The key is the lambda instance, not its result, so the label is only reformatted when a
        // different lambda is passed. A null date gives an empty label.
        val sinceText = remember(sinceDateTime) {
            sinceDateTime()?.let { DateArrayUtils.formatDateTime(it, "MMMM yyyy") } ?: ""
        }
        // Turning off font padding removes the extra space above and below the glyphs, so the
        // label centers against the canvas by its visible text.
        val sinceTextStyle = AppTheme.typography.legendLarge.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        )

        CheckInSectionCard(modifier.fillMaxWidth(), onClick) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                renderMoodCount(mood(), timesCount())
                Text(text = sinceText, style = sinceTextStyle)
            }
        }
    }

    /**
     * Mood image with its count drawn on top
     */
    @Composable
    fun renderMoodCount(
        mood: Mood,
        count: Int
    ) {
        val painter = rememberVectorPainter(ImageVector.vectorResource(mood.stillDrawableRes()))
        val textMeasurer = rememberTextMeasurer()
        // For example, 7 gives 16 sp, 42 gives 14 sp, and both 512 and 5000 give 10 sp because the
        // last two branches share a size. Negative counts fall into the first branch.
        val textSize = remember(count) {
            when {
                count < 10 -> OneMoodTextSize
                count < 100 -> TwoMoodOneLineTextSize
                count < 1000 -> TwoMoodTwoLineTextSize
                else -> TwoMoodTwoLineTextSize
            }
        }
        val countStyle = AppTheme.typography.moodCount.copy(
            color = AppTheme.colors.highlightContent,
            fontSize = textSize,
            fontWeight = FontWeight.Bold
        )
        // Measurement is remembered by count only, so the layout is rebuilt when the count
        // changes.
        val countLayout = remember(count) {
            textMeasurer.measure("$count", countStyle)
        }

        // The painter fills the whole canvas first. The text is then offset by half the free space
        // on each axis, which centers it over the image.
        Canvas(modifier = Modifier.size(MoodBoxSize)) {
            with(painter) { draw(size) }
            drawText(
                textLayoutResult = countLayout,
                topLeft = Offset(
                    (size.width - countLayout.size.width) / 2f,
                    (size.height - countLayout.size.height) / 2f
                )
            )
        }
    }

}
