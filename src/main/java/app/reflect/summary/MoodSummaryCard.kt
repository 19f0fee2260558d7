/*
 * Wraps reflection content in a full-width rounded card and passes it a horizontal gradient brush
 * built from the mood categories' accent colors. The color list and the brush are each remembered,
 * so the brush is rebuilt only when the colors change. Title, icon, top bar and body are passed
 * through unchanged.
 */
package app.reflect.summary

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import app.zalbenor.MoodCategoryUtils
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette
import app.theme.MoodPalette
import org.lanmenia.telviren.ui.mood.MoodCategory

@Composable
fun showMoodSummary(
    title: String,
    iconRes: Int,
    moodCategories: List<MoodCategory>,
    modifier: Modifier,
    topBar: (@Composable () -> Unit)? = null,
    bodyContent: @Composable (PaddingValues) -> Unit,
) {
    val segments = remember(moodCategories) {
        // With no categories the gradient falls back to two white stops, so an empty list yields
        // [White, White].
        if (moodCategories.isEmpty()) {
            listOf(MoodPalette.White, MoodPalette.White)
        } else {
            moodCategories.map { MoodCategoryUtils.accentColor(it) }
        }
    }
    // Keyed on the segment list, so the brush follows the colors; a single category gives two
    // identical stops and therefore a flat color.
    val gradient =
        remember(segments) {
            // A gradient needs at least two colors, so a single color is repeated.
            val colors = if (segments.size == 1) listOf(segments[0], segments[0]) else segments
            Brush.horizontalGradient(
                colors,
            )
        }
    val dimens = AppDimensions.appDimensions.current

    // The container uses the palette's end accent at 5% alpha, and fillMaxWidth is appended to
    // whatever modifier the caller passes.
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(dimens.cornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColorPalette.current.accentEnd.copy(alpha = 0.05f),
        ),
    ) {
        ReflectionCardContent(
            bodyContent = bodyContent,
            brush = gradient,
            title = title,
            iconRes = iconRes,
            topBar = topBar,
        )
    }
}
