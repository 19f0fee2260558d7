package app.analyze.quadrants

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.analyze.TagTappedHandler
import app.data.converter.CheckInTagBarData
import app.share.clickableComposed
import com.google.accompanist.flowlayout.FlowRow

/**
 * The tags of showTags side by side: each tag's bar of stacked mood ovals over its name
 * (showTelviRenRow, 200dp high and itemWidth wide); a tap on a tag reports its name.
 */
@Composable
fun QuadrantsFlowBoxContent(data: List<CheckInTagBarData>, onIconTapped: TagTappedHandler) {
    FlowRow(mainAxisSpacing = spacing, crossAxisSpacing = spacing) {
        data.forEach { tag ->
            showTelviRenRow(tag, 200.dp, Modifier.clickableComposed(true) { onIconTapped(tag.tagName) }, itemWidth.dp)
        }
    }
}
