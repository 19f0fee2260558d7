/*
 * Builds a promo screen split into two equal halves: a looping video behind a transparent app bar
 * on top, and text, a scrollable bulleted section with tappable links and a two-button bar below.
 * One ExoPlayer is built once for as long as the screen stays composed and is released when it
 * leaves. A remembered fullscreen flag changes only the player volume and the toggle icon, never
 * the layout. The variant argument chooses whether an extra italic intro line appears and which
 * back-button label is shown. Navigation goes through the caller's callbacks, except the "988"
 * link tag, which opens the phone dialer directly.
 */
package app.ui.header

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.KeyboardArrowUp as Fullscreen
import androidx.compose.material.icons.filled.KeyboardArrowDown as FullscreenExit
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.ui.buttons.PrimaryButton
import app.expandabletext.HyperLinkText
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalAppSpacing
import app.theme.LocalTypography as LocalAppTypography
import app.player.VideoPlayer
import app.video.AssetHost
import org.lanmenia.telviren.R

/**
 * Dark fill drawn behind the video surface in the top half.
 */
val backgroundColor = Color(0xFF160404)

/**
 * Height of the trailing spacer in the scrolling column, so the last bullet can scroll up above
 * the button bar that overlays the bottom of the lower half.
 */
val bottomSpacerHeight = 100.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PromoContent(
    modifier: Modifier,
    variant: Int,
    onClickContinue: () -> Unit,
    onClickBack: () -> Unit,
    onClickHotlines: () -> Unit,
) {
    // Read here during composition because the link click lambda below runs outside composition,
    // where LocalContext cannot be read.
    val context = LocalContext.current
    // No player in previews
    val player = if (LocalInspectionMode.current) null else
        remember {
            // remember with no keys builds the player once and keeps the same instance across
            // recompositions; the AssetHost data source factory decides how the media URI is
            // fetched.
            ExoPlayer.Builder(context, DefaultMediaSourceFactory(AssetHost.dataSourceFactory(context))).build().apply {

                setMediaItem(MediaItem.fromUri("https://cdn.example/videos/promo.mp4"))

                prepare()

                play()

                playWhenReady = true

                repeatMode = Player.REPEAT_MODE_ALL

                // Playback starts muted; after this the volume is set only by the fullscreen
                // effect below.
                volume = 0f
            }
        }

    // Drives only the volume and the toggle icon; both halves keep weight 0.5 whatever its value.
    var isFullScreen by remember { mutableStateOf(false) }

    // Runs on first composition and again on every flag change, mapping true to volume 1 and false
    // to 0; the safe call skips previews, where player is null.
    LaunchedEffect(isFullScreen) {
        player?.volume = if (isFullScreen) 1f else 0f
    }
    // Keyed on the player instance, so release runs when the screen leaves composition; the player
    // must not be touched after that.
    DisposableEffect(player) {
        onDispose { player?.release() }
    }
    Column(modifier) {
        // Each half takes weight 0.5 of the column's height, so the video area and the content
        // area stay the same size.
        Box(modifier = Modifier.weight(0.5f)) {

            // zIndex 1 against the player's 0 keeps the bar above the video, and the transparent
            // container lets the video show through behind it.
            TopAppBar(
                title = {},
                modifier = Modifier.zIndex(1f),
                navigationIcon = {
                    IconButton(onClick = onClickBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.common_back),
                            tint = LocalAppColors.current.textPrimary,
                            modifier = Modifier.height(32.dp)
                        )
                    }
                },
                actions = {
                    IconButton(onClick = {
                        isFullScreen = !isFullScreen
                    }) {

                        // Shows FullscreenExit while the flag is true and Fullscreen while it is
                        // false.
                        Icon(imageVector = if (isFullScreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                            contentDescription = "Expand video",
                            tint = LocalAppColors.current.textPrimary,
                            modifier = Modifier.height(32.dp))
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = LocalAppColors.current.transparent),
            )

            if (player != null) {
                VideoPlayer(player, Modifier.fillMaxSize().background(backgroundColor).zIndex(0f))

            }
        }

        Box(
            Modifier.weight(0.5f).background(LocalAppColors.current.background)
        ) {
            Column(Modifier.padding(LocalAppSpacing.current.medium)) {
                // Variants below 1 show the extra italic line; for example variant 0 shows it and
                // variant 1 skips it.
                if (variant < 1) {
                    Text(
                        text = stringResource(R.string.promo_bullets_learn_more_reflect),
                        color = LocalAppColors.current.textPrimary,
                        fontStyle = FontStyle.Italic,
                        style = LocalAppTypography.current.body
                    )

                }

                Text(
                    text = stringResource(R.string.onboarding_promo_title),
                    color = LocalAppColors.current.textPrimary,
                    style = LocalAppTypography.current.body
                )

                // Only this inner column scrolls; the title and the optional italic line above it
                // stay fixed.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    Spacer(modifier = Modifier.height(LocalAppSpacing.current.small))
                    Heading(stringResource(R.string.promo_bullets_heading))
                    Spacer(modifier = Modifier.height(LocalAppSpacing.current.small))

                    Row(horizontalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.medium)) {
                        Icon(painterResource(R.drawable.ic_promo_bullet), contentDescription = null)

                        val text = stringResource(R.string.promo_bullets_if_type)

                        // The values are the tags that the onClick below compares, so "here"
                        // reaches it as "hotlines".
                        val linkedText = mapOf("988" to "988", "here" to "hotlines")

                        HyperLinkText(fullText = text,
                            hyperLinks = linkedText,
                            style = LocalAppTypography.current.label.copy(color = LocalAppColors.current.textSecondary),
                            linkStyle = LocalAppTypography.current.label.copy(
                                color = LocalAppColors.current.textPrimary,
                                textDecoration = TextDecoration.Underline
                            ), // custom style for the link
                            onClick = { tag ->
                                if (tag == "988") {
                                    // ACTION_DIAL only fills the number into the dialer and places
                                    // no call, so no call permission is needed.
                                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:988")))
                                } else {
                                    // Any tag other than "988", "hotlines" included, is handed to
                                    // the caller.
                                    onClickHotlines()
                                }
                            })
                    }

                    // Keeps the last bullet clear of the overlaid button bar once scrolled to the
                    // end.
                    Spacer(modifier = Modifier.height(bottomSpacerHeight).fillMaxWidth())
                }
            }

            // Declared after the content column, so it draws on top, anchored to the bottom edge;
            // the gradient runs from transparent through 75% alpha to the solid background, so
            // text fades out as it scrolls beneath the buttons.
            Box(
                Modifier
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                LocalAppColors.current.transparent,
                                LocalAppColors.current.background.copy(alpha = 0.75f),
                                LocalAppColors.current.background
                            )
                        )
                    )
                    .align(Alignment.BottomEnd)
            ) {
                Row(
                    modifier = Modifier.padding(LocalAppSpacing.current.medium),
                    horizontalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.large)
                ) {
                    // Uses the same threshold as the italic line: below 1 gives go_back, otherwise
                    // go_back_to_reflect; both labels trigger onClickBack.
                    val labelBuy =
                        if (variant < 1) stringResource(R.string.go_back)
                        else stringResource(R.string.go_back_to_reflect)
                    // Background-colored container with primary text color sets this button apart
                    // from the default-styled continue button.
                    PrimaryButton(
                        labelBuy,
                        onClickBack,
                        Modifier.weight(0.5f),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = LocalAppColors.current.background,
                            contentColor = LocalAppColors.current.textPrimary
                        ),
                        colorToggleOff = LocalAppColors.current.textPrimary
                    )
                    // Equal weight with the back button, so the two split the row's width.
                    PrimaryButton(
                        stringResource(R.string.continue_button),
                        onClickContinue,
                        Modifier.weight(0.5f),
                    )
                }
            }
        }
    }
}

/**
 * Draws the bullet icon followed by label text in the secondary color, spaced the same as the
 * bullet row in PromoContent so heading and bullets line up.
 */
@Composable
fun Heading(
    text: String,
    modifier: Modifier = Modifier,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.medium)) {
        Icon(painterResource(R.drawable.ic_promo_bullet), contentDescription = null)
        Text(
            text = text,
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.label
        )
    }
}
