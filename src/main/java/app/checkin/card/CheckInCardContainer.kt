package app.checkin.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import android.net.Uri
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * A saved check-in as the editors show it: its photo (in the [photoBackground] style) or else its mood gradient behind
 * [bottomContent], which starts [arrange] below the top.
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
        // The photo while its file is there (as the first commit's CheckInCard checks), drawn by the first commit's card
        // background (darkened; an old gallery photo also whole over it).
        val context = LocalContext.current
        val photo = remember(checkIn) { checkIn?.takeIf { it.checkImageExists(context) }?.let { Uri.parse(it.checkIn.photoUri) } }
        if (photo != null) {
            CheckInCardBackground(photo, Modifier.fillMaxSize(), photoBackground)
        }
        Column(Modifier.padding(top = arrange)) { bottomContent() }
    }
}
