/*
 * Draws a circular avatar that shows the picture at imageUri through coil's AsyncImage, or falls
 * back to text initials. A load error recorded in local state switches it to the initials. The
 * caller's modifier comes first and the fixed size, circle clip and accent background are applied
 * after it.
 */
package app.avatar

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import coil.compose.AsyncImage

/**
 * A person's round picture, or the initials of [name] (up to two words) on a coloured circle while
 * there is no picture or it cannot be loaded.
 */
@Composable
fun Avatar(
    name: String,
    imageUri: Uri?,
    modifier: Modifier = Modifier,
    size: Dp = 48.dp,
    textStyle: TextStyle = LocalTypography.current.avatarInitials,
    onClick: (() -> Unit)? = null,
) {
    // Because failed is remembered with imageUri as its key, a new uri clears an earlier load
    // error and the picture is tried again; onError sets the flag, which recomposes into the
    // initials branch.
    var failed by remember(imageUri) { mutableStateOf(false) }
    // The clip and background wrap both branches, so the image and the initials share the same
    // circle; clickable is added only when onClick is given, so without it there is no ripple and
    // taps pass through.
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(LocalAppColorPalette.current.accentStart)
            .let { if (onClick != null) it.clickable(onClick = onClick) else it },
        contentAlignment = Alignment.Center,
    ) {
        if (imageUri == null || failed) {
            // Splitting on single spaces and dropping empty pieces copes with double or leading
            // spaces, e.g. " ada  lovelace byron" gives "AL"; a blank name yields an empty string.
            Text(
                text = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.first().uppercase() },
                style = textStyle,
                color = LocalAppColorPalette.current.onPrimary,
            )
        } else {
            // Crop fills the whole square, and the parent's CircleShape clip then rounds it.
            AsyncImage(
                model = imageUri,
                contentDescription = name,
                modifier = Modifier.size(size),
                contentScale = ContentScale.Crop,
                onError = { failed = true },
            )
        }
    }
}
