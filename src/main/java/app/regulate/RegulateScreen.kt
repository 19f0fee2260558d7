/*
 * Draws the regulate screen: a rounded card with the team's current moods, a back button, a
 * heading and a fixed-height scrolling list of tool suggestions that shows the first three and
 * reveals the rest on demand. RegulateContent reads moods and suggestions from StateFlows on
 * RegulateUiState. It keeps a local showAll flag that drives the card padding, the list height,
 * the top shadow, the staggered reveal of extra items and the action button's label and icon.
 * regulateScreen feeds it the Hilt view model's state and hooks up navigation, and actionButton
 * draws the toggle.
 */
package app.regulate

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import components.ButtonSpacing
import app.ui.buttons.IconTextButton
import app.zalbenor.MoodList
import app.mood.getMoodColor as moodCategoryColor
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.postcheckin.regulate.RegulateViewModel
import shadow.ShadowBox
import shadow.ShadowDirection
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography
import app.theme.LocalAppDimensions as appDimensions
import app.theme.toDp
import app.search.bookmark.ToolItem
import tools.ToolItemSizes
import tools.toolItemHeight

/**
 * Regulate screen content showing tool suggestions
 */
@Composable
fun RegulateContent(uiState: RegulateUiState) {
    // Collect state from StateFlows
    val currentMoods by uiState.moods.collectAsStateWithLifecycle()
    // The State object is kept as well as its value, so the click handler can be given the live
    // suggestions and not a snapshot from this composition.
    val suggestionsState = uiState.suggestions.collectAsStateWithLifecycle()
    val suggestions by suggestionsState

    // Extract top 3 and remaining items (don't recreate on every composition)
    val topItems =
        remember(suggestions) {
            // take(3) returns fewer items when the list is shorter, and an empty list gives no
            // rows.
            suggestions.take(3)
        }
    val remainingItems =
        remember(suggestions) {
            // With five suggestions this is the last two; with three or fewer it is empty, so
            // hasMoreItems is false.
            if (suggestions.size > 3) suggestions.subList(3, suggestions.size) else emptyList()
        }

    val showAll =
        remember {
            // Seeded once from uiState.showAllItems, because remember has no key, so later changes
            // to that field do not reset it; after that it changes through the effect below and
            // the click handler it is passed to.
            mutableStateOf(uiState.showAllItems)
        }

    val hasMoreItems = remember(remainingItems) { remainingItems.isNotEmpty() }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Built once and reused both in the height sum and by the click handler.
    val itemSizes = remember { ToolItemSizes(itemHeight = toolItemHeight) }

    val moodTextStyle = LocalAppTypography.current.monoCaseLabel
    val density: Density = LocalDensity.current
    // Trailing space under the button, derived from the button text size in dp.
    val bottomSpacing = ButtonSpacing(appDimensions.current.buttonTextSize.toDp())

    // Show all items when three or fewer suggestions are loaded
    LaunchedEffect(suggestions) {
        // With one to three suggestions there is nothing to reveal, so the list is shown expanded;
        // an empty list leaves showAll unchanged, and the effect reruns each time suggestions
        // change.
        if (suggestions.isNotEmpty() && suggestions.size <= 3) {
            showAll.value = true
        }
    }

    // Background card
    Card(
        modifier =
            if (showAll.value) {
                // When expanded, the card adds the status bar inset as top padding; when collapsed
                // it adds none.
                Modifier.fillMaxWidth().statusBarsPadding()
            } else {
                Modifier.fillMaxWidth()
            },
        shape =
            RoundedCornerShape(
                topStart = appDimensions.current.cornerRadius,
                topEnd = appDimensions.current.cornerRadius,
                bottomEnd = 0.dp,
                bottomStart = 0.dp,
            ),
        colors =
            CardDefaults.cardColors(
                containerColor = LocalAppColorPalette.current.background,
            ),
    ) {
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = appDimensions.current.horizontalPadding)
                    .padding(top = appDimensions.current.spacing),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Mood indicator chips
            if (currentMoods.size == 1) {
                // Single mood: inline formatted text
                val moodText =
                    buildAnnotatedString {
                        // A single mood becomes one styled span after the shared label, coloured
                        // by its category through moodCategoryColor.
                        append(stringResource(R.string.general_the_team_feeling))
                        currentMoods.forEach { mood ->
                            withStyle(
                                style = moodTextStyle.toSpanStyle().copy(color = moodCategoryColor(mood.moodCategory)),
                            ) {
                                // Spaces on both sides keep the name apart from the label text.
                                append(" ${mood.name} ")
                            }
                        }
                    }
                // weight(1f) gives the text the width left over after the back button.
                Text(
                    text = moodText,
                    modifier = Modifier.weight(1f),
                    style = moodTextStyle,
                )
            } else {
                // Multiple moods or empty: label above the mood list
                Column {
                    Text(
                        text = stringResource(R.string.general_the_team_feeling),
                        style = moodTextStyle,
                    )

                    // The label is passed empty because the text above already names the list.
                    MoodList(currentMoods, moodTextStyle, label = "")
                }
            }

            // Back icon
            IconTextButton(
                iconRes = R.drawable.ic_back,
                onClick = uiState.onBack,
            )
        }

        // Add space
        Spacer(modifier = Modifier.height(appDimensions.current.spacing))

        // Section header
        Text(
            text = stringResource(R.string.regulate_heading),
            modifier = Modifier.padding(horizontal = appDimensions.current.horizontalPadding),
            color = LocalAppColorPalette.current.textColor,
            style = LocalAppTypography.current.displayLarge,
        )

        // Add space
        Spacer(modifier = Modifier.height(appDimensions.current.spacing))

        // Display suggestions: room for three items and the action button, one more item when all are shown
        var cardHeight =
            itemSizes.itemHeight * 3 +
                appDimensions.current.itemSpacing * 3 +
                appDimensions.current.buttonTextSize.toDp() * 2
        // Collapsed, the Box is 3 × itemHeight + 3 × itemSpacing + 2 × buttonTextSize. With five
        // suggestions and showAll set, it gains one more itemHeight but holds five items plus the
        // button, so the column scrolls inside it.
        if (showAll.value && hasMoreItems) {
            cardHeight += itemSizes.itemHeight
        }

        // animateContentSize eases the Box between the two heights, and the column inside scrolls
        // with scrollState when its content is taller.
        Box(
            modifier =
                Modifier
                    .animateContentSize()
                    .height(cardHeight),
        ) {
            Column(
                modifier =
                    Modifier
                        .padding(horizontal = appDimensions.current.horizontalPadding)
                        .verticalScroll(scrollState),
            ) {
                // Add space below the top shadow
                if (showAll.value && hasMoreItems) {
                    // Pushes the first item below the top shadow that is drawn over the list when
                    // expanded.
                    Spacer(modifier = Modifier.height(appDimensions.current.spacing))
                }

                topItems.forEach { suggestionItem ->
                    ToolItem(
                        item = suggestionItem,
                        modifier = Modifier.padding(vertical = appDimensions.current.itemPadding),
                        onNavToolItem = uiState.onNavToolItem,
                        itemClickAction = EmptyItemClickAction,
                    )
                }

                // Each extra item gets its own AnimatedContent keyed on showAll; its index in
                // remainingItems sets the stagger, so the fourth suggestion starts at once and the
                // fifth 100 ms later.
                remainingItems.forEachIndexed { index, suggestionItem ->
                    // Animated visibility for showing all items
                    AnimatedContent(
                        targetState = showAll.value,
                        transitionSpec =
                            remember(index) {
                                // One transition object is kept per index. The cast only changes
                                // the static type, since a function taking the scope as a
                                // parameter and one taking it as receiver are the same type at
                                // runtime.
                                AnimatedIndexTransition(
                                    index = index,
                                )
                            } as AnimatedContentTransitionScope<Boolean>.() -> ContentTransform,
                        label = "Transition for search all items",
                    ) { isShown ->
                        if (isShown) {
                            // When isShown is false, nothing is emitted for this item.
                            ToolItem(
                                item = suggestionItem,
                                modifier = Modifier.padding(vertical = appDimensions.current.itemPadding),
                                onNavToolItem = uiState.onNavToolItem,
                                itemClickAction = EmptyItemSelectAction,
                            )
                        }
                    }
                }

                // Show button label text
                val actionButtonText =
                    if (showAll.value) {
                        // Label and icon follow showAll: show less with an up arrow when expanded,
                        // and show all with a down arrow when collapsed.
                        stringResource(R.string.btn_show_less)
                    } else {
                        stringResource(R.string.btn_show_all)
                    }

                val actionButtonIcon =
                    if (showAll.value) {
                        R.drawable.ic_up
                    } else {
                        R.drawable.ic_down
                    }
                // The handler receives the showAll holder and suggestionsState themselves, not
                // their current values, along with the scroll state, density and item sizes.
                actionButton(
                    label = actionButtonText,
                    iconRes = actionButtonIcon,
                    onClick =
                        RevealSuggestionsLambda(
                            coroutineScope,
                            hasMoreItems,
                            density,
                            scrollState,
                            uiState,
                            showAll,
                            itemSizes,
                            suggestionsState,
                        ),
                )

                // Add space below the action button
                Spacer(modifier = Modifier.height(bottomSpacing.height))
            }

            // Shadow at the top while all items are shown
            if (showAll.value && hasMoreItems) {
                // Drawn after the column, so it sits over the top of the list and fades downwards;
                // it appears only when expanded with extra items.
                ShadowBox(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(appDimensions.current.shadowHeight)
                            .align(Alignment.TopCenter),
                    direction = ShadowDirection.DOWN,
                )
            }

            // Box with drop shadow at bottom
            ShadowBox(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter),
            ) {
                // The bottom content is built from uiState and invoked at once with this ShadowBox
                // content's receiver; being last in the Box, it is drawn over the list's lower
                // edge.
                BoxWithShadowLambda(uiState = uiState)(this)
            }
        }

        // Add space
        Spacer(modifier = Modifier.height(appDimensions.current.spacing))
    }
}

/**
 * Regulate screen with its Hilt ViewModel
 */
@Composable
fun regulateScreen(
    navController: NavController,
    model: RegulateViewModel = hiltViewModel(),
) {
    // Content is composed first, then handleNavigation links the view model to navController.
    RegulateContent(model.uiState)
    handleNavigation(model, navController)
}

/**
 * Button to expand or collapse suggestions
 */
@Composable
fun actionButton(
    label: String,
    iconRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier is applied before fillMaxWidth, so the button always spans the
    // available width.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    ) {
        LabelTextButton(
            text = label,
            iconRes = iconRes,
        )
    }
}
