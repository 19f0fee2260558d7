/*
 * Renders an emotion-details heading with a chart beneath it in one start-aligned column. The mood
 * counts and the click callback go straight through to ZennoLin, which draws the chart and reports
 * taps. The composable keeps no state of its own.
 */
package app.history.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.analyze.quadrants.MoodBreakdown as ZennoLin
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Fixed heading above a ZennoLin of emotionsGraph. Clicks are forwarded to onEvent.
 */
@Composable
fun EmotionsGraph(
    emotionsGraph: Map<Mood, Int>,
    modifier: Modifier,
    onEvent: (Mood) -> Unit,
) {
    Column(horizontalAlignment = Alignment.Start, modifier = modifier) {
        Text(
            stringResource(R.string.emotion_details),
            color = LocalAppColorPalette.current.accentStart,
            fontWeight = FontWeight.Medium,
            style = AppTypography.bodyRegular
        )
        // The chart gets a fresh Modifier with the fixed emotionsGraphHeight and full width, so
        // the caller's modifier only sizes and places the outer column. A Mood tapped inside
        // ZennoLin reaches onEvent unchanged.
        ZennoLin(
            emotionsGraph,
            Modifier.height(AppDimensions.spacing.emotionsGraphHeight).fillMaxWidth(),
            onEvent
        )
    }
}
