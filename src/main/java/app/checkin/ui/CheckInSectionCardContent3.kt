/*
 * Draws a ScoreChart of moodScores and toolIcons inside a card, padded by the theme's card
 * padding, and feeds it the current progress value.
 */
package app.checkin.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import chart.ScoreChart
import app.theme.LocalAppDimensions as LocalDimensions
import androidx.compose.foundation.layout.ColumnScope

class CheckInSectionCardContent3(
    val progress: () -> Float,
    val moodScores: List<Int>,
    val toolIcons: List<Color>
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        // cardScope is never read.
        val modifier = Modifier.padding(LocalDimensions.current.cardPadding)
        // progress is a function, so each composition reads its latest value and passes that to
        // the chart.
        val progressValue = progress.invoke()

        ScoreChart(
            moodScores,
            toolIcons,
            modifier,
            null,
            null,
            null,
            0.0f,
            0.0f,
            0.0f,
            progressValue,
            false,
            CheckInSectionSingletons.chartContent,
        )
    }
}
