/*
 * Holds the corner radius and scrim colors that the date overlay and gradient drawing read, and
 * wraps CheckInCardContent in a full-width Material card shaped by the theme's card corner radius.
 */
package app.checkin.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppTheme
import java.time.LocalDateTime

/**
 * Shared utilities, constants, and composables for CheckInDetail screen
 */
object CheckInImageCard {
    /**
     * This is not the card's shape radius, which comes from the theme. ClipToRoundedCornersBlock
     * converts this value to pixels and uses it as the date text's shadow elevation.
     */
    val CornerRadius = 20.dp
    val transparentColor: Color = Color.Transparent
    /**
     * This is the top color of GradientBackgroundDraw's vertical gradient, which fades to
     * transparentColor at the bottom.
     */
    val scrimColor: Color = Color.Black.copy(
        alpha = 0.45f
    )
    /**
     * Render image card with overlay text
     */
    @Composable
    public fun renderImageCard(
        image: Uri,
        createdAt: LocalDateTime,
        modifier: Modifier,
        useWideAspect: Boolean
    ) {
        // Image card
        Card(
            modifier = modifier.fillMaxWidth(),
            shape = RoundedCornerShape(AppTheme.dimensions.cardCornerRadius)
        ) {
            // Content based on aspect ratio
            CheckInCardContent(useWideAspect, image, createdAt)
        }
    }
}
