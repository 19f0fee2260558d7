/*
 * Composes the check-in card body by stacking two layers in a Box: an image cropped to a fixed
 * aspect ratio with a dark-to-clear scrim drawn over it, and the formatted creation date and time
 * placed on top at the Box's default top-start corner.
 */
package app.checkin.ui

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.mood2.DateArrayUtils
import app.theme.AppTheme
import coil.compose.AsyncImage
import java.time.LocalDateTime

/**
 * Card that displays the moment's image with date/time overlay
 */
@Composable
fun CheckInCardContent(
    useWideAspect: Boolean,
    image: Uri,
    createdAt: LocalDateTime
) {
    Box(modifier = Modifier) {
        // The ratio is 16:9 when useWideAspect is true and 9:16 otherwise. Width fills the parent,
        // so height follows from it. Crop fills that box without letterboxing.
        // GradientBackgroundDraw darkens the top edge, where the text sits.
        AsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (useWideAspect) 1.7777778f else 0.5625f)
                .drawWithContent(GradientBackgroundDraw),
            contentScale = ContentScale.Crop
        )

        // The pattern puts weekday, month and day on one line and the 12-hour time with AM/PM on a
        // second. ClipToRoundedCornersBlock gives the text a shadow elevation equal to
        // CheckInImageCard.CornerRadius.
        Text(
            text = DateArrayUtils.formatDateTime(
                createdAt,
                "EEE MMM d\nh:mm a"
            ),
            modifier = Modifier
                .wrapContentSize()
                .padding(AppTheme.dimensions.contentPaddingSmall)
                .graphicsLayer(ClipToRoundedCornersBlock),
            color = AppTheme.colors.highlightContent,
            style = AppTheme.typography.legendLarge
        )
    }
}
