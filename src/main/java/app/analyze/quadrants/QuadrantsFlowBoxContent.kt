package app.analyze.quadrants

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.analyze.TagTappedHandler
import app.data.converter.CheckInTagBarData
import app.share.clickableComposed
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import com.google.accompanist.flowlayout.FlowRow

/**
 * The tags of showTags: each tag's name over a flow of its moods, one dot a mood in its quadrant's
 * colour (AnalyzeViewModel.toChartSeries caps them at 20 a tag); a tap on a tag reports its name.
 */
@Composable
fun QuadrantsFlowBoxContent(data: List<CheckInTagBarData>, onIconTapped: TagTappedHandler) {
    val labelStyle = LocalTypography.current.monoLabel
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(spacing)) {
        data.forEach { tag ->
            Column(
                Modifier.fillMaxWidth().clickableComposed(true) { onIconTapped(tag.tagName) },
                verticalArrangement = Arrangement.spacedBy(spacing / 2),
            ) {
                Text(tag.tagName, color = LocalAppColorPalette.current.accentStart, style = labelStyle)
                FlowRow(mainAxisSpacing = spacing / 2, crossAxisSpacing = spacing / 2) {
                    tag.stackedData.forEach { bar ->
                        repeat(bar.moodCount) {
                            Box(Modifier.size(12.dp).background(Color(bar.moodColor.toULong()), CircleShape))
                        }
                    }
                }
            }
        }
    }
}
