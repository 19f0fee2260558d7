/*
 * Places the check-in's tag chips in a full-width FlowRow, so tags that do not fit on one line
 * wrap onto the next.
 */
package app.checkin.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun AnimatedVisibilityScope.CheckInDetailsVisibility(details: CheckInAndDetails) {

    FlowRow(
        modifier = Modifier.fillMaxWidth()
    ) {

        // CheckInTagsRow extends FlowRowScope, so it can only be called inside this FlowRow.
        CheckInTagsRow(details)

    }
}
