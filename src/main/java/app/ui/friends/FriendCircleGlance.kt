/*
 * Draws a round avatar that shows a picture loaded from a uri, or the initials of a name while no
 * picture is available. A LaunchedEffect keyed on the uri loads the bitmap on Dispatchers.IO and
 * writes it into remembered state, and the Box reads that state on each recomposition. With no
 * picture and no name the circle stays plain mint.
 */
package app.ui.friends

import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.size
import app.ui.glance.GlanceText
import app.ui.glance.GlanceTypography
import app.ui.glance.glanceTextStyle
import app.ui.glance.loadBitmap
import app.theme.MoodPalette
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

// Size constants
val avatarSize: Dp = 36.dp

@Composable
fun FriendCircleGlance(
        name: String?,
        imageUri: Uri?,
        modifier: GlanceModifier = GlanceModifier,
        size: Dp = avatarSize
) {
    val context = LocalContext.current
    // Remembered without a key, so a loaded bitmap survives recompositions and is only replaced
    // when another load finishes.
    val bitmap = remember { mutableStateOf<Bitmap?>(null) }

    // A new uri restarts the effect and cancels the previous load; a null uri starts no load.
    LaunchedEffect(imageUri) {
        // Load the bitmap off the main thread whenever the image uri changes
        snapshotFlow { imageUri }
                .filterNotNull()
                .distinctUntilChanged()
                .map { uri ->
                    loadBitmap(
                            context,
                            uri.toString(),
                            0.1f
                    )
                }
                .flowOn(Dispatchers.IO)
                .onEach { bitmap.value = it }
                .launchIn(this)
    }
    // A corner radius as large as the side rounds the square box into a circle.
    Box(
            modifier =
                    modifier.size(size)
                            .background(MoodPalette.Mint)
                            .cornerRadius(size),
            contentAlignment = Alignment.Center
    ) {
        val bitmapValue = bitmap.value
        // The picture takes over from the initials as soon as it has loaded.
        if (bitmapValue != null) {
            BitmapComposableCache.BitmapLambda()(bitmapValue)
        } else {
            if (name != null) {
                // Initials come from the first two space-separated words, e.g. "ada king lovelace"
                // gives "AK".
                GlanceText(
                        text =
                                name.split(" ")
                                        .take(2)
                                        .joinToString("", transform = UppercaseTransform),
                        style =
                                glanceTextStyle(
                                        GlanceTypography.Initials,
                                        MoodPalette.White
                                ),
                        modifier = GlanceModifier
                )
            }
        }
    }
}
