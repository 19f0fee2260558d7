/*
 * Lays out the check-in area as a centred column with three parts. A time-of-day title sits at the
 * top, and a square box comes next. In the box, a mood ring drawn from the check-ins sits behind a
 * circular check-in button and a prompt. Spacing closes the bottom. The ring appears only when a
 * check-in count is supplied, and taps on the button are reported through onSelect.
 */
package app.checkin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appDimens
import app.theme.appTypography
import app.checkin.timeOfDayResource
import app.zalbenor.MoodRing
import app.ui.buttons.IconTextButton
import java.time.OffsetDateTime
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * In this file it is used as the title's top padding, so the title starts one row height below the
 * top of the column.
 */
val MIN_ROW_HEIGHT = 64.dp

@Composable
fun CheckInSection(
    checkInCount: Int?,
    checkIns: List<CheckInAndDetails>,
    modifier: Modifier,
    onSelect: () -> Unit
) {
    // Title resource is picked from the time of day once, when first composed.
    val greeting = remember {
        // The current time and the three resource ids go to timeOfDayResource. The Int it returns
        // is kept as the string resource id that the title reads through stringResource.
        mutableIntStateOf(timeOfDayResource(OffsetDateTime.now(), 2131820884, 2131820882, 2131820883))
    }
    // With SpaceBetween, the title stays at the top and the spacer at the bottom when the column
    // is taller than its content.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(greeting.intValue),
            modifier = Modifier
                .padding(start = appDimens().screenPadding, top = MIN_ROW_HEIGHT, end = appDimens().screenPadding),
            color = appColors().textPrimary,
            textAlign = TextAlign.Center,
            style = appTypography().titleText,
        )

        // aspectRatio(1f) keeps the box square, so the ring and the centred button share the same
        // square area.
        Box(Modifier.aspectRatio(1f).fillMaxSize()) {
            // If the count is null, no ring is drawn, but the button and the prompt still show.
            checkInCount?.let {
                MoodRing(checkIns, it, Modifier.fillMaxWidth(), color = null, extraColor = 0L)
            }

            // Aligning the column to the box centre places the button and prompt over the middle
            // of the ring.
            Column(
                modifier = Modifier.align(Alignment.Center),
                verticalArrangement = Arrangement.spacedBy(appDimens().itemSpacing),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon takes the background colour and sits on a circle filled with the
                // foreground colour, so it stands out against the ring.
                IconTextButton(
                    iconRes = R.drawable.ic_checkin,
                    contentDescription = stringResource(R.string.checkin_label),
                    tint = appColors().background,
                    iconSize = appDimens().iconSize,
                    modifier = Modifier.clip(CircleShape).background(appColors().foreground),
                    onClick = onSelect,
                )
                Text(
                    text = stringResource(R.string.checkin_more),
                    color = appColors().foreground,
                    style = appTypography().bodyText
                )
            }
        }
        // Leaves a screen-padding gap below the square box at the bottom of the column.
        Spacer(Modifier.height(appDimens().screenPadding))
    }
}
