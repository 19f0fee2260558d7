/*
 * Draws one mood's still image as a square of the given size in dp. When showName is set, it also
 * lays the capitalized mood name over the image's center in the palette's background color, using
 * the theme's monoCaseLabel style.
 */
package app.analyze.quadrants

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.data.local.entity.Mood
import androidx.compose.ui.res.painterResource as rememberResourcePainter
import app.share.capitalizeWords
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography

@Composable
fun MoodIcon(mood: Mood, size: Float, showName: Boolean) {
    val colorPalette = LocalAppColorPalette.current
    val typography = LocalTypography.current
    Box {
        Image(
            painter = rememberResourcePainter(mood.stillDrawableRes()),
            contentDescription = mood.description,
            modifier = Modifier.size(size.dp),
            contentScale = ContentScale.Fit
        )
        // The name sits inside the same Box as the image and is centered there, so it overlaps the
        // picture rather than sitting beside or below it.
        if(showName){
            Text(text =mood.name.capitalizeWords(),
                color = colorPalette.background,
                style = typography.monoCaseLabel,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
