/*
 * Shows a week's check-ins as a clickable card, with a looping mood video behind the week's
 * interval text. The moods of all the week's check-ins are merged into one list and mapped to a
 * single resource id. That id is wrapped in an android.resource URI and fed to an ExoPlayer. The
 * player is remembered per URI and released by a disposable effect whenever it is replaced or
 * leaves composition. In previews no player is made, and only the text is drawn.
 */
package app.checkin.detail

import android.content.ContentResolver
import android.net.Uri
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.checkin.WeeklyModel
import app.mood2.toEpochMillis
import app.player.VideoPlayer
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.util.MoodIconMapper
import org.lanmenia.telviren.R

/**
 * videoSize is the card's height, spacingSmall is its text inset, iconSize is its corner radius,
 * and spacingLarge is the gap between the interval and the caption.
 */
val videoSize = 200.dp
val spacingSmall = 30.dp
val iconSize = 36.dp
val spacingLarge = 85.dp

/**
 * Component for displaying mood videos
 */
@Composable
fun ShowMoodVideo(
    week: WeeklyModel,
    modifier: Modifier,
    onDateSelected: (Long) -> Unit
) {
    // Keyed on week, so the merged list, and the URI and player that depend on it, are rebuilt
    // only when a different week value arrives.
    val allMoods = remember(week) {
        week.weeklyCheckIns.flatMap { it.listMoods }
    }

    val uri = remember(allMoods) {
        val resId = MoodIconMapper.moodIconForMoods(allMoods)
        // The URI holds only the android.resource scheme, with the resource id as its path.
        Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            .path(resId.toString()).build()
    }

    val context = LocalContext.current

    // No player in previews
    val player = if (!LocalInspectionMode.current)
        // Keyed on uri, so a new player is built when week changes the mood video.
        remember(uri) {
            // REPEAT_MODE_ONE loops the single media item, so the clip keeps playing for as long
            // as the card stays composed.
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(uri))
                prepare()
                play()
                playWhenReady = true
                repeatMode = Player.REPEAT_MODE_ONE
                volume = 1F
            }
        }
    else null

    // Keyed on the player. When a new URI builds a new player, the old effect disposes and
    // releases the previous player. In previews the player is null, so nothing is released.
    DisposableEffect(player) {
        onDispose { player?.release() }
    }

    // A tap passes the week's date to the caller as epoch milliseconds.
    Card(
        onClick = { onDateSelected(week.date.toEpochMillis()) },
        modifier = modifier
            .height(videoSize)
            .fillMaxWidth(),
        shape = RoundedCornerShape(iconSize),
        colors = CardDefaults.cardColors(containerColor = LocalAppColorPalette.current.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = LocalAppDimensions.current.cardElevation)
    ) {
        Box(Modifier.fillMaxSize()) {
            if (player != null) {
                // zIndex 0 keeps the video beneath the text column.
                // Keyed on the player, so the view is rebuilt with a new week's player.
                key(player) {
                    VideoPlayer(player, Modifier.fillMaxSize().zIndex(0f))
                }
            }

            // It is drawn after the video in the Box, so the text sits above it, inset by
            // spacingSmall on the top and both sides.
            Column(
                Modifier
                    .padding(top = spacingSmall)
                    .padding(horizontal = spacingSmall)
                    .fillMaxWidth()
            ) {
                Text(
                    week.interval,
                    color = LocalAppColorPalette.current.primaryText,
                    style = LocalTypography.current.headlineLarge
                )
                Spacer(Modifier.height(spacingLarge))
                Text(
                    stringResource(R.string.following_checkin),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalAppColorPalette.current.primaryText,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                    style = LocalTypography.current.bodyRegular
                )
            }
        }
    }
}
