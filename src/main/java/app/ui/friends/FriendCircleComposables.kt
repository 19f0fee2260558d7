/*
 * Provides a composable lambda that shows the profile drawable as an empty-state image.
 */
package app.ui.friends

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale
import androidx.glance.layout.fillMaxSize
import app.ui.glance.glanceStringResource
import org.lanmenia.telviren.R

/**
 * Fills whatever bounds the caller gives while ContentScale.Fit keeps the drawable's aspect ratio.
 */
val emptyStateContent: @Composable (() -> Unit) = {
    Image(
            provider = ImageProvider(R.drawable.profile),
            contentDescription = glanceStringResource(R.string.empty),
            modifier = GlanceModifier.fillMaxSize(),
            contentScale = ContentScale.Fit
    )
}
