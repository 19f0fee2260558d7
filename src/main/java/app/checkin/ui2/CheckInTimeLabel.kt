/*
 * Shows when a check-in was created locally, as a full-width monospace caption on two lines, using
 * the palette's container color.
 */
package app.checkin.ui2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.mood2.DateArrayUtils
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

@Composable
fun AnimatedVisibilityScope.CheckInTimeLabel(details: CheckInAndDetails) {

    // The newline in the pattern splits the output into a weekday, month and day line and a clock
    // line. For example, a check-in at 14:05 shows 2:05 PM on the second line.
    Text(
        text = DateArrayUtils.formatDateTime(
            details.checkIn.localCreatedAt,
            "EEE MMM d\nh:mm a"

        ),
        modifier = Modifier.fillMaxWidth(),
        color = LocalAppColorPalette.current.container,
        style = AppTypography.current.captionMono,
    )

}
