/*
 * Stacks an optional picture and an optional emoji in a square box of sizeDp, so either one, both
 * or neither can show.
 */
package app.friends

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import app.theme.LocalTypography
import coil.compose.AsyncImage

/** A reaction's picture: the reacting friend's image at [model] (cropped when [crop]), with the [emoji] on it. */
@Composable
fun ReactionImage(emoji: String?, model: Uri?, modifier: Modifier = Modifier, crop: Boolean, sizeDp: Dp) {
    Box(modifier.size(sizeDp), contentAlignment = Alignment.Center) {
        if (model != null) {
            // The emoji doubles as the picture's content description, so a null emoji leaves it
            // without one. Crop fills the square and cuts off the overflow, while Fit keeps the
            // whole picture inside it.
            AsyncImage(model, emoji, Modifier.size(sizeDp), contentScale = if (crop) ContentScale.Crop else ContentScale.Fit)
        }
        // With a picture the emoji sits as a badge in the bottom-end corner; without one it is
        // centred in the box.
        if (emoji != null) Text(emoji, Modifier.align(if (model != null) Alignment.BottomEnd else Alignment.Center), style = LocalTypography.current.headlineSmall)
    }
}
