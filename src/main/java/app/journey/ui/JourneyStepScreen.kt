/*
 * Renders the detail screen for one journey step from a UI state object that exposes two flows,
 * the current journey and a list of journey steps, along with callbacks for user actions.
 * JourneyStepContent collects both flows and draws the body only once the journey is non-null. The
 * body is a scrolling column (cover image, texts, horizontal card row) with a fixed button box
 * stacked over its bottom edge. JourneyStepRoute gets the view model through Hilt, passes its
 * uiState to the content and hands the NavController to handleNavigation. Back, start and card
 * taps all leave this file through the uiState callbacks.
 */
package app.journey.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import animation.AnimatedContainer
import app.ui.buttons.Button
import app.ui.buttons.IconTextButton
import coil.compose.AsyncImage
import app.navigation.handleNavigation
import androidx.navigation.NavController
import org.lanmenia.telviren.screens.home.journey.JourneyStepViewModel
import spacing.LocalSpacing
import app.theme.AppTheme

/** Size of the clickable icon shown over the cover image */
private val StepIconSize = 72f

/** Height of the cover image section */
private val CarouselHeight = 300f

/**
 * Builds the whole screen from uiState alone and keeps no state of its own beyond the scroll
 * position and a coroutine scope. An outer Box stacks the bottom button box on top of the
 * scrolling Column, so the Column ends with a Spacer that lets its last content scroll clear of
 * the button.
 */
@Composable
fun JourneyStepContent(uiState: JourneyStepUiState) {
    // Each emission recomposes the screen. While the value is null, the Scaffold shows only its
    // top bar and an empty body.
    val journey by uiState.journey.collectAsStateWithLifecycle()
    // Feeds the LazyRow further down. An empty list leaves a row holding only its content padding.
    val listJourneys by uiState.listJourneys.collectAsStateWithLifecycle()
    // Scope tied to this composition, so work launched in it is cancelled when the screen leaves
    // composition. It is used only by AnimatedContainer.
    val scope = rememberCoroutineScope()

    // The status and navigation bar insets are applied on the Scaffold itself. The body then uses
    // only the start and end parts of the Scaffold's inner padding.
    Scaffold(
        modifier = Modifier.statusBarsPadding().navigationBarsPadding(),
        topBar = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The only child of the SpaceBetween row, so it sits at the start. Tapping it
                // calls onNavBackClick directly.
                IconTextButton(
                    iconRes = 2131232083,
                    onClick = uiState.onNavBackClick,
                )
            }
        },
    ) { padding ->
        journey?.let { journey ->
            Box(modifier = Modifier.fillMaxSize()) {
                // Start and end padding are resolved for a fixed left-to-right direction. Padding
                // comes before verticalScroll, so it stays outside the scrolling area.
                Column(
                    modifier =
                        Modifier
                            .padding(
                                start = padding.calculateStartPadding(LayoutDirection.Ltr),
                                end = padding.calculateEndPadding(LayoutDirection.Ltr),
                            )
                            .verticalScroll(rememberScrollState()),
                ) {
                    // A fixed-height cover section of CarouselHeight (300) dp. The surface colour
                    // shows wherever the image has not loaded or does not fill the box.
                    Box(
                        modifier =
                            Modifier
                                .background(AppTheme.colors.surface)
                                .height(CarouselHeight.dp),
                    ) {
                        // Crop scales the cover image to fill the width and trims whatever
                        // overflows the 300 dp height. The content description is a string
                        // formatted with the step number.
                        AsyncImage(
                            model = journey.coverImage,
                            contentDescription = stringResource(2131821303, journey.step),
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )

                        // Overlays the centred icon on the cover image, with bottom padding
                        // lifting it above the centre. The scope and the two numeric arguments are
                        // interpreted by AnimatedContainer.
                        AnimatedContainer(
                            Modifier
                                .align(Alignment.Center)
                                .padding(bottom = AppTheme.dimensions.huge),
                            scope,
                            100,
                            1000L,
                        ) {
                            // The icon is 72 dp. Clipping to a circle before clickable keeps the
                            // click indication inside the circle. A tap starts journey.step, the
                            // same action as the bottom button.
                            Image(
                                painter = painterResource(id = 2131232158),
                                contentDescription = null,
                                modifier =
                                    Modifier
                                        .size(StepIconSize.dp)
                                        .clip(CircleShape)
                                        .clickable(onClick = { uiState.onStartStepClick(journey.step) }),
                                contentScale = ContentScale.Crop,
                            )
                        }
                    }

                    // Text block with horizontal margins, split into sections by dividers. Only
                    // the first three texts depend on the journey; the rest use fixed resources.
                    Column(modifier = Modifier.padding(horizontal = AppTheme.dimensions.medium)) {
                        // Step label formatted with journey.step.
                        Text(
                            text = stringResource(2131821305, journey.step),
                            modifier = Modifier.padding(top = AppTheme.dimensions.medium),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body,
                        )

                        // Title and description come from resource IDs in journey.metadata, so the
                        // text shown follows the device locale.
                        Text(
                            text = stringResource(journey.metadata.titleRes),
                            modifier = Modifier.padding(bottom = AppTheme.dimensions.small),
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.SemiBold,
                            style = AppTheme.typography.headline,
                        )

                        HorizontalDivider(color = AppTheme.colors.divider)

                        Text(
                            text = stringResource(journey.metadata.descriptionRes),
                            modifier = Modifier.padding(vertical = AppTheme.dimensions.small),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body,
                        )

                        HorizontalDivider(color = AppTheme.colors.divider)

                        // Heading for the fixed paragraph that follows. Neither text changes with
                        // the selected journey.
                        Text(
                            text = stringResource(2131820573),
                            modifier = Modifier.padding(vertical = AppTheme.dimensions.small),
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.body,
                        )

                        Text(
                            text = stringResource(2131820572),
                            modifier = Modifier.padding(bottom = AppTheme.dimensions.small),
                            color = AppTheme.colors.textPrimary,
                            style = AppTheme.typography.body,
                        )

                        HorizontalDivider(color = AppTheme.colors.divider)

                        // Heading placed directly above the card row.
                        Text(
                            text = stringResource(2131821001),
                            modifier = Modifier.padding(vertical = AppTheme.dimensions.small),
                            color = AppTheme.colors.textSecondary,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.body,
                        )
                    }

                    // A horizontally scrolling LazyRow can sit inside the vertically scrolling
                    // Column. Nesting a lazy list that scrolls the same way as its parent would
                    // fail at measure time.
                    LazyRow(
                        contentPadding =
                            PaddingValues(
                                start = AppTheme.dimensions.small,
                                top = AppTheme.dimensions.medium,
                                end = AppTheme.dimensions.small,
                                bottom = AppTheme.dimensions.medium,
                            ),
                    ) {
                        // One JourneyStepCard per list entry, spaced by the itemGap from
                        // LocalSpacing. No key is given, so items are tracked by position. A tap
                        // forwards the tapped entry to onJourneyClick.
                        items(listJourneys) { journeyStep ->
                            JourneyStepCard(
                                item = journeyStep,
                                modifier = Modifier.padding(end = LocalSpacing.current.itemGap),
                                onClick = { userJourneyStep -> uiState.onJourneyClick(userJourneyStep) },
                            )
                        }
                    }

                    // Leaves room so the last items are not hidden behind the bottom button
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.extraLarge + AppTheme.dimensions.medium))
                }

                // Overlays the bottom of the scroll area. Its gradient runs from gradientStart
                // through background at 75% alpha to opaque background, so content scrolling under
                // the button fades out.
                Box(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        AppTheme.colors.gradientStart,
                                        AppTheme.colors.background.copy(alpha = 0.75f),
                                        AppTheme.colors.background,
                                    ),
                                ),
                            )
                            .align(Alignment.BottomCenter)
                            .padding(bottom = AppTheme.dimensions.extraSmall),
                ) {
                    // Calls onStartStepClick with the current step, the same callback as the icon
                    // on the cover image.
                    Button(
                        text = stringResource(2131821877),
                        onClick = { uiState.onStartStepClick(journey.step) },
                        modifier =
                            Modifier
                                .align(Alignment.BottomCenter)
                                .padding(bottom = AppTheme.dimensions.extraSmall)
                                .padding(horizontal = AppTheme.dimensions.medium),
                    )
                }
            }
        }
    }
}

/**
 * Entry point for navigation. By default hiltViewModel scopes the view model to the current back
 * stack entry, so it survives recomposition and configuration changes.
 */
@Composable
fun JourneyStepRoute(
    navController: NavController,
    model: JourneyStepViewModel = hiltViewModel(),
) {
    // Passes the view model's uiState unchanged. All user actions come back to the model through
    // its callbacks.
    JourneyStepContent(model.uiState)
    // Runs on every composition of the route, after the content is emitted. What it reacts to is
    // defined by handleNavigation.
    model.handleNavigation(navController)
}
