/*
 * Draws one journey step as a tappable card, with a cover image on top and the step's title, a
 * second line and the step number beneath it. The public invoke entry point wraps the caller's
 * lambda in a StepClickHandler and hands it to JourneyStepContent. JourneyStepContent builds the
 * layout and reports the whole step when the card is tapped. The second line depends on watchedAt:
 * when it is set the card shows an icon with the watched date, otherwise the step's description.
 * Sizes, colours and text styles come from the app theme's spacing, colors and textStyles.
 */
package app.journey.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.colors
import app.ui.theme.spacing
import app.ui.theme.textStyles
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.time.formatDateTime
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

internal object JourneyStepCard {
    /**
     * Fixed size of the cover image; the image is cropped to fill it, so covers of any aspect
     * ratio take the same space.
     */
    val CardWidth = 145.dp
    val CardHeight = 174.dp

    /** A step's card in a row of steps; tapping it reports the step to [onClick]. */
    @Composable
    operator fun invoke(item: UserJourneyStep, modifier: Modifier, onClick: (UserJourneyStep) -> Unit) =
        JourneyStepContent(item, modifier, StepClickHandler { onClick(it) })

    /**
     * Builds the card; the click handler receives the same step object that was drawn.
     */
    @Composable
    fun JourneyStepContent(
        journey: UserJourneyStep,
        modifier: Modifier,
        onClick: StepClickHandler,
    ) {
        // IntrinsicSize.Min makes the column as tall as its children's minimum intrinsic height.
        // clip comes before clickable so the press ripple stays inside the rounded corners.
        Column(
            modifier = modifier
                .height(IntrinsicSize.Min)
                .clip(RoundedCornerShape(spacing.ss))
                .clickable(onClick = { onClick.onStepClick(journey) }),
        ) {
            // The clip applied just before it rounds the rectangular background, so the image area
            // has rounded corners while the cover loads.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(spacing.ss))
                    .background(colors.surface, shape = RectangleShape),
                contentAlignment = Alignment.TopStart,
            ) {
                // Coil loads the cover asynchronously and crossfades it in once ready; a null
                // contentDescription marks the image as decorative for accessibility services.
                AsyncImage(
                    model = ImageRequest.Builder(
                        context = LocalContext.current,
                    ).data(
                        data = journey.coverImage,
                    ).crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier
                        .width(CardWidth)
                        .height(CardHeight),
                    contentScale = ContentScale.Crop,
                )
            }

            Column(
                modifier = Modifier
                    .padding(spacing.m),
            ) {
                // articleTitle is passed to stringResource, so it is a string resource id and is
                // resolved for the current locale.
                Text(
                    text = stringResource(journey.metadata.articleTitle),
                    color = colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = textStyles.bodySmall,
                )

                // A watched step shows its watch date in place of the description; the !! below
                // relies on this check.
                if (journey.watchedAt != null) {
                    Row(
                        modifier = Modifier
                            .padding(
                                top = spacing.s,
                            ),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.fe_icon_delete),
                            contentDescription = null,
                            modifier = Modifier
                                .size(spacing.iconSize),
                            tint = colors.onSecondary,
                        )

                        Spacer(modifier = Modifier.width(spacing.s))

                        // The watched date is formatted with the month/day pattern M/d and
                        // inserted into the journey_media_watched string.
                        Text(
                            text = stringResource(
                                id = R.string.journey_media_watched,
                                formatDateTime(
                                    journey.watchedAt!!.toLocalDateTime(),
                                    pattern = "M/d",
                                ),
                            ),
                            color = colors.outline,
                            style = textStyles.bodySmall,
                        )
                    }
                } else {
                    Text(
                        text = stringResource(journey.metadata.articleDescription),
                        modifier = Modifier
                            .padding(
                                top = spacing.s,
                            ),
                        color = colors.outline,
                        style = textStyles.bodySmall,
                    )
                }

                // Shown in both branches, with larger top spacing to set it apart from the text
                // above.
                Text(
                    text = stringResource(R.string.journey_step_number, journey.step),
                    modifier = Modifier
                                .padding(top = spacing.l),
                    color = colors.outline,
                    style = textStyles.bodySmall,
                )
            }
        }
    }
}
