package app.checkin.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.checkin.detail.JourneyStepCardContent
import app.theme.LocalTypography
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/** The height the feed keeps for a card (its first item reserves it for each of its two entries still missing). */
val CheckInCardHeight = 200.dp

/** A completed journey step in the check-in feed: the first commit's journey card content; a tap runs [onClick]. */
@Composable
fun UserJourneyStepCard(
    step: UserJourneyStep,
    modifier: Modifier,
    textStyle: TextStyle?,
    showTitle: Boolean,
    onClick: () -> Unit,
) {
    Card(onClick = onClick, modifier = modifier.fillMaxWidth().height(CheckInCardHeight), shape = RoundedCornerShape(16.dp)) {
        JourneyStepCardContent(step, showTitle, textStyle ?: LocalTypography.current.titleLarge)
    }
}
