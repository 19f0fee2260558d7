/*
 * Draws a friend's mood as icons. An empty list gives the mood_not_selected placeholder, one mood
 * fills the box at iconSize, and two moods shrink to smallIconSize and overlap, with the second
 * pinned bottom-end. Each icon's drawable comes from getMoodIconRes, which finds a resource by
 * name at runtime. Moods after the second are not drawn.
 */
package app.ui.friends

import androidx.glance.Image
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.glance.layout.Alignment
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.glance.ImageProvider
import app.ui.glance.glanceStringResource as stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import java.util.regex.Pattern

@Composable
fun MoodIcon(
    listMood: List<Mood>,
    modifier: GlanceModifier = GlanceModifier,
    iconSize: Dp = MoodIconSizeLarge,
    smallIconSize: Dp = MoodIconSizeSmall,
) {
    val mood = listMood.firstOrNull()
    val mood2 = listMood.getOrNull(1)
    // With the defaults, two moods draw 28dp icons inside a 36dp box, so they overlap by 28 + 28 −
    // 36 = 20dp on each axis. A single mood uses the full 36dp.
    val size = if (mood2 != null) {
        smallIconSize
    } else {
        iconSize
    }
    // Keyed on the list, so the value is recomputed only when a different list is passed in.
    val isEmpty = remember(listMood) { listMood.isEmpty() }

    if (isEmpty) {
        Image(
            provider = ImageProvider(R.drawable.mood_not_selected),
            contentDescription = stringResource(R.string.unknown),
            modifier = modifier.size(iconSize),
        )
    } else {
        Box(modifier = modifier.size(iconSize)) {
            mood?.let { MoodIconItem(it, size) }
            mood2?.let {
                // The second mood overlaps the first one in the opposite corner
                Box(modifier = GlanceModifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                    MoodIconItem(it, size)
                }
            }
        }
    }
}

// Looks up the drawable named after the mood, falling back to the "not selected" icon
@Composable
fun getMoodIconRes(mood: Mood): Int {
    val isPreview = LocalInspectionMode.current
    if (isPreview) return R.drawable.mood_excited
    // Dashes, slashes and spaces become underscores, so "so-so" is looked up as mood_so_so. In
    // preview this point is never reached, and a fixed drawable is returned.
    val name = Pattern.compile("[-/ ]").matcher(mood.name).replaceAll("_")
    val context = LocalContext.current
    val id = context.resources.getIdentifier("mood_${name}", "drawable", context.packageName)
    return if (id != 0) id else R.drawable.mood_not_selected
}

val MoodIconSizeLarge = 36.dp
val MoodIconSizeSmall = 28.dp
