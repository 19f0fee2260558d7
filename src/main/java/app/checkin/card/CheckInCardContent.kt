/*
 * Fills a column slot with a mood-styled box. A photo background is used when a URI is present,
 * otherwise a looping, cropped Lottie animation on the theme's animation backdrop. The caller's
 * content is then drawn over either one. When flipped, only the background layer is turned 180
 * degrees, through Rotate180Layer for the photo and Rotate180LayerOther for the animation.
 */
package app.checkin.card

import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.theme.LocalAppDimensions as LocalAppDimens
import app.ui.solidBackground
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import org.lanmenia.telviren.data.local.entity.Mood

@Composable
fun ColumnScope.CheckInCardContent(photoBoxUri: Uri?,
                                   moods: List<Mood>,
                                   flipped: Boolean,
                                   background: PhotoBackground?,
                                   composition: LottieCompositionResult,
                                   content: (@Composable BoxScope.() -> Unit)) {
    Box {
        if (photoBoxUri != null) {
            val photoModifier = Modifier.fillMaxSize().moodBackground(moods, true)
            // Passing background through lets a null value trigger the mode lookup inside
            // CheckInCardBackground.
            CheckInCardBackground(
                photoBoxUri,
                if (flipped) photoModifier.graphicsLayer(Rotate180Layer) else photoModifier,
                background
            )
        } else {
            val animationModifier = Modifier.fillMaxSize()
                .solidBackground(LocalAppDimens.current.animationBackdrop)
                .moodBackground(moods, true)
            LottieAnimation(
                composition = composition.value,
                modifier = if (flipped) animationModifier.graphicsLayer(Rotate180LayerOther) else animationModifier,
                iterations = LottieConstants.IterateForever,
                contentScale = ContentScale.Crop
            )
        }

        // Invoked last in the same Box, so the content draws above the background and is never
        // rotated with it.
        content.invoke(this)
    }
}
