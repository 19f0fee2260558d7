/*
 * Draws the inside of a share card in one of three layouts chosen by the visibility's ordinal,
 * then, outside the compact card, lays a translucent scrim over whatever was drawn. Ordinal 0
 * shows one centred icon; 1 shows mood icons at the top and the selected mood labels at the
 * bottom; 2 shows an optional cropped photo, the formatted check-in date, the mood labels and
 * small mood icons in the corners. Spacing, colours and type come from composition locals, so the
 * layouts follow the active theme. Any other ordinal draws no layout but still gets the scrim when
 * not compact.
 */
package app.checkin.share

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import coil.compose.AsyncImage
import app.zalbenor.MoodIcons
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.Mood
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as LocalSpacing

// Content of the check-in card's BoxWithConstraints; the layout depends on the ordinal of [visibility]
class ShareCheckInContentLambda(
    private val tintColor: MutableState<Color?>,
    private val visibility: ShareVisibility,
    private val moods: List<Mood>,
    private val checkIn: CheckIn,
    private val selectedMood: Mood?,
    private val selectedSecondaryMood: Mood?,
    private val isCompact: Boolean,
    private val hasPhoto: Boolean,
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        with(boxWithConstraintsScope) {
            // Branching on ordinal ties each layout to the declaration order of ShareVisibility,
            // so reordering its constants silently swaps the layouts.
            when (visibility.ordinal) {
                0 -> {
                    // align is only available because the body runs with the
                    // BoxWithConstraintsScope as receiver.
                    val modifier = Modifier.size(LocalSpacing.current.iconSize).align(Alignment.Center)
                    val painter = painterResource(2131232153)
                    val colors = LocalAppColors.current
                    // The stored tint only applies in the compact card
                    val tint = if (isCompact) {
                        // Reading tintColor.value during composition makes this icon recompose
                        // when the state changes; a null value falls back to the theme tint.
                        tintColor.value ?: colors.iconTint
                    } else {
                        colors.iconTint
                    }
                    Icon(
                        painter = painter,
                        contentDescription = null,
                        modifier = modifier,
                        tint = tint,
                    )
                }
                1 -> {
                    // An empty list skips the icon row entirely instead of drawing an empty one.
                    if (moods.isNotEmpty()) {
                        // maxWidth is the box's measured width, so the icons scale with the card:
                        // a 300.dp wide box passes 120.dp for both size arguments.
                        MoodIcons(
                            maxWidth * 0.4f,
                            maxWidth * 0.4f,
                            moods,
                            Modifier.padding(LocalSpacing.current.verticalPadding).align(Alignment.TopCenter),
                        )
                    }
                    // The labels need a primary mood; a secondary mood with no primary one shows
                    // nothing.
                    if (selectedMood != null) {
                        val spacing = LocalSpacing.current
                        Column(
                            modifier = Modifier.padding(spacing.verticalPadding).align(Alignment.BottomCenter),
                            verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            val typography = LocalAppTypography.current
                            // This caption and the mood names share the same label style and
                            // MoodFontSize; only their colour and italics differ.
                            Text(
                                text = stringResource(2131820877),
                                color = LocalAppColors.current.textPrimary,
                                fontStyle = FontStyle.Italic,
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label.copy(fontSize = MoodFontSize),
                            )
                            // The colour comes from the mood's category, so moods of the same
                            // category share a colour.
                            Text(
                                text = selectedMood.name,
                                color = moodCategoryColor(selectedMood.moodCategory),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label.copy(fontSize = MoodFontSize),
                            )
                            if (selectedSecondaryMood != null) {
                                // The secondary mood is prefixed with a plus sign, so a mood named
                                // Calm reads as +Calm under the primary one.
                                Text(
                                    text = "+${selectedSecondaryMood.name}",
                                    color = moodCategoryColor(selectedSecondaryMood.moodCategory),
                                    fontWeight = FontWeight.SemiBold,
                                    style = typography.label.copy(fontSize = MoodFontSize),
                                )
                            }
                        }
                    }
                }
                2 -> {
                    // The photo is declared first so that the date, labels and icons declared
                    // after it draw on top; it is clipped to the theme's photo shape and cropped
                    // to fill the card.
                    if (hasPhoto) {
                        Box(modifier = Modifier.fillMaxSize().clip(LocalSpacing.current.photoShape)) {
                            AsyncImage(
                                model = checkIn.photoUri,
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }
                    val spacing = LocalSpacing.current
                    // The pattern holds a line break, so the date and the time sit on two lines in
                    // the top-left corner.
                    Text(
                        text = formatDate(checkIn.localCreatedAt, "EEE MMM d\nh:mm a"),
                        modifier = Modifier
                            .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)
                            .align(Alignment.TopStart),
                        color = LocalAppColors.current.textPrimary,
                        style = LocalAppTypography.current.headline.copy(fontSize = DateFontSize),
                    )
                    // Same labels as layout 1, but the column keeps its default start alignment
                    // and sits at the bottom-left so it does not collide with the icons at the
                    // bottom-right.
                    if (selectedMood != null) {
                        Column(
                            modifier = Modifier
                                .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)
                                .align(Alignment.BottomStart),
                            verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
                        ) {
                            val typography = LocalAppTypography.current
                            Text(
                                text = stringResource(2131820877),
                                color = LocalAppColors.current.textPrimary,
                                fontStyle = FontStyle.Italic,
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label.copy(fontSize = MoodFontSize),
                            )
                            Text(
                                text = selectedMood.name,
                                color = moodCategoryColor(selectedMood.moodCategory),
                                fontWeight = FontWeight.SemiBold,
                                style = typography.label.copy(fontSize = MoodFontSize),
                            )
                            if (selectedSecondaryMood != null) {
                                Text(
                                    text = "+${selectedSecondaryMood.name}",
                                    color = moodCategoryColor(selectedSecondaryMood.moodCategory),
                                    fontWeight = FontWeight.SemiBold,
                                    style = typography.label.copy(fontSize = MoodFontSize),
                                )
                            }
                        }
                    }
                    // Unlike layout 1, the icons use the fixed theme icon size rather than a share
                    // of maxWidth, and take the bottom-right corner opposite the labels.
                    if (moods.isNotEmpty()) {
                        MoodIcons(
                            spacing.iconSize,
                            spacing.iconSize,
                            moods,
                            Modifier
                                .padding(horizontal = spacing.horizontalPadding, vertical = spacing.verticalPadding)
                                .align(Alignment.BottomEnd),
                        )
                    }
                }
                else -> {}
            }
            // Dims the whole card when it is not compact
            if (!isCompact) {
                // Declared last in the box so it draws above the photo, text and icons; the 0.45
                // alpha darkens them while keeping them visible underneath.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalAppColors.current.scrim.copy(alpha = 0.45f)),
                )
            }
        }
    }
}
