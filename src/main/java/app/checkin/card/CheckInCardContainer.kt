package app.checkin.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A saved check-in as the editors show it: its photo ([photoBackground] Blurred blurs it) or else its
 * mood gradient behind [bottomContent], which starts [arrange] below the top.
 */
@Composable
fun CheckInCardContainer(
    checkIn: CheckInAndDetails?,
    modifier: Modifier = Modifier,
    photoBackground: PhotoBackground = PhotoBackground.Normal.INSTANCE,
    arrange: Dp = 0.dp,
    bottomContent: @Composable () -> Unit,
) {
    val gradient = checkIn?.moodGradients?.firstOrNull()
    Box(modifier = if (gradient is Brush) modifier.background(gradient) else modifier) {
        val photo = checkIn?.checkIn?.photoUri.orEmpty()
        if (photo.isNotBlank()) {
            AsyncImage(
                model = photo,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().let { if (photoBackground is PhotoBackground.Blurred) it.blur(24.dp) else it },
            )
        }
        Column(Modifier.padding(top = arrange)) { bottomContent() }
    }
}
