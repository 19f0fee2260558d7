package app.ui.friends

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.unit.ColorProvider
import app.data.converter.Friend
import app.theme.AppTypography
import app.ui.glance.GlanceText
import app.ui.glance.glanceTextStyle
import org.lanmenia.telviren.data.local.entity.Mood

// The small pieces the friends widget's composables (this package) share: sizes, type styles,
// the text and icon they draw with (Glance's), and the layout choice per widget size.

/** The friends widget's size: SMALL stacks a friend's moods over the name, MEDIUM lays them out in a row. */
enum class MoodIconSize { SMALL, MEDIUM }

/** A friend's layout per widget size, and the view of a single friend who has not shared yet. */
object SelectionState {
    val COLUMN = MoodIconSize.SMALL
    val ROW = MoodIconSize.MEDIUM

    /** The one friend, not updated yet: the placeholder mood, the name and the not-updated line. */
    @Composable
    fun SingleFriend(name: String, modifier: GlanceModifier, size: MoodIconSize) {
        when (size) {
            COLUMN -> Column(modifier = modifier) { MoodTitleColumn(text = name) }
            ROW -> Row(modifier = modifier) { MoodTextRow(text = name) }
            else -> Unit
        }
    }
}

/** A text line of the widget in one of the app's type styles (its size, weight and colour). */
@Composable
internal fun Text(text: String, style: androidx.compose.ui.text.TextStyle, modifier: GlanceModifier = GlanceModifier) {
    GlanceText(text = text, style = glanceTextStyle(style, style.color), modifier = modifier)
}

/** A drawable tinted in [tint]. */
@Composable
internal fun Icon(provider: ImageProvider, contentDescription: String?, modifier: GlanceModifier, tint: Color) {
    Image(provider = provider, contentDescription = contentDescription, modifier = modifier, colorFilter = ColorFilter.tint(ColorProvider(tint)))
}

/** One or two moods' icons in a [size] box; two are drawn [spacing] large at opposite corners. */
@Composable
fun showMoods(moods: List<Mood>, size: Dp = MoodIconSizeLarge, spacing: Dp = MoodIconSizeSmall) {
    MoodIcon(listMood = moods, iconSize = size, smallIconSize = spacing)
}

/** The friend's profile picture, when they have one. */
val Friend.imageUri: Uri?
    get() = imagePath.takeIf { it.isNotBlank() }?.let(Uri::parse)

/** Type styles of the friends widget. */
object MoodTypography {
    val ColumnText = AppTypography.Body.copy(fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    val RowText = AppTypography.Body.copy(fontSize = 14.sp)
}

object FriendListLayout {
    val ItemSpacing = 16.dp
}

/** Sizes of the widget's empty state (no friends yet). */
object EmptyStateLayout {
    val ColumnBoxSize = 64.dp
    val ColumnIconSize = 32.dp
    val RowBoxSize = 48.dp
    val RowIconSize = 24.dp
    val SpacingSmall = 4.dp
    val SpacingMedium = 8.dp
}

val MoodTextIconStartPadding = 12.dp
val MoodTitleTopPadding = 8.dp
