/*
 * Paints a box background inside a BoxWithConstraints scope, then runs the caller's content on
 * top. With a photo URI, the image is cropped to fill, blurred through RoundedCornerLayer, and
 * multiplied by a color chosen from the mood category. Without one, a looping Lottie animation is
 * drawn on the theme backdrop.
 */
package app.checkin.card

import android.net.Uri
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import app.theme.LocalAppDimensions as LocalAppDimens
import app.ui.solidBackground
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionResult
import com.airbnb.lottie.compose.LottieConstants
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.ui.mood.MoodCategory
import app.theme.MoodPalette

@Composable
fun BoxWithConstraintsScope.photoBoxContent(
    photoBoxUri: Uri?,
    categoryProvider: () -> MoodCategory,
    moods: List<Mood>,
    composition: LottieCompositionResult,
    content: @Composable BoxWithConstraintsScope.() -> Unit
) {
    if (photoBoxUri != null) {
        // the photo is blurred and tinted with the color of the mood's category
        val tint = when (categoryProvider()) {
            MoodCategory.blue -> MoodPalette.blue
            MoodCategory.red -> MoodPalette.red
            MoodCategory.yellow -> MoodPalette.yellow
            else -> MoodPalette.other
        }
        AsyncImage(
            model = photoBoxUri,
            contentDescription = null,
            modifier = Modifier.fillMaxSize().graphicsLayer(RoundedCornerLayer).drawWithContent {
                drawContent()
                // Modulate multiplies each pixel by the tint, so a channel of 200 under a tint
                // channel of 0.5 becomes 100.
                drawRect(color = tint, blendMode = BlendMode.Modulate)
            },
            contentScale = ContentScale.Crop,
        )
    } else {
        LottieAnimation(
            composition = composition.value,
            modifier = Modifier.fillMaxSize()
                .solidBackground(LocalAppDimens.current.animationBackdrop)
                .moodBackground(moods, true),
            iterations = LottieConstants.IterateForever,
            contentScale = ContentScale.Crop
        )
    }

    // Runs after the background so the content draws on top, in the caller's scope.
    content()
}
