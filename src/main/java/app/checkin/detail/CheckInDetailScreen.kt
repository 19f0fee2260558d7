/*
 * Renders one check-in as a fixed-width rounded card: the check-in's photo or a looping mood
 * animation fills the background, a date and quick-action buttons run across the top, and mood
 * names, mood icons and an audio marker sit along the bottom. showCheckInDetail turns whichever
 * callbacks are supplied into CheckInQuickAction entries and passes them to ActionList. ActionList
 * lays them out as ActionButton pills, or, when there are more than visibleCount, puts them behind
 * a single menu button. Values read from the check-in are remembered per CheckInAndDetails
 * instance, so they refresh only when a different instance is passed in.
 */
package app.checkin.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.Text
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.zalbenor.MoodIcons
import app.zalbenor.MoodCategoryUtils
import app.theme.MoodPalette
import app.checkin.card.SpacingDefaults
import app.modifier.inset
import app.theme.AppTheme
import app.util.resolveMoodIcon
import app.mood2.DateArrayUtils
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

/**
 * Applied as the shadow elevation of each ActionButton rather than as padding.
 */
private val SmallPadding = 6.dp
private val MediumPadding = 12.dp
/**
 * Applied as the size of the mood icon group in the card's bottom corner.
 */
private val ListSpacing = 60.dp
private val CardRadius = 40.dp
/**
 * Only the card's width is fixed; its height comes from the caller's modifier.
 */
private val CardWidth = 200.dp

/**
 * A click anywhere on the card passes the whole check-in to onItemClick. tooltipState is only
 * handed on to ActionList and affects only an inline REFLECT button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showCheckInDetail(
    checkInDetail: CheckInAndDetails,
    visibleCount: Int,
    modifier: Modifier,
    detailModifier: Modifier = Modifier,
    tooltipState: TooltipState? = null,
    onItemClick: (CheckInAndDetails) -> Unit,
    onReflect: ((CheckInAndDetails) -> Unit)? = null,
    onTools: ((CheckInAndDetails) -> Unit)? = null,
    onDelete: ((Long) -> Unit)? = null,
) {
    // Entries always keep the order REFLECT, TOOLS, DELETE, and only those whose callback is
    // non-null are added. For example, all three callbacks with visibleCount 2 sends the card to
    // the overflow menu. DELETE passes just the check-in id, and the list is rebuilt only when
    // checkInDetail changes.
    val actions = remember(checkInDetail) {
        buildList {
            if (onReflect != null) add(CheckInQuickAction(ActionType.REFLECT) { onReflect(checkInDetail) })
            if (onTools != null) add(CheckInQuickAction(ActionType.TOOLS) { onTools(checkInDetail) })
            if (onDelete != null) add(CheckInQuickAction(ActionType.DELETE) { onDelete(checkInDetail.id) })
        }
    }
    val detailedMoods = remember(checkInDetail) { checkInDetail.listMoods }
    val primaryMood = remember(checkInDetail) { checkInDetail.mood }
    val secondaryMood = remember(checkInDetail) { checkInDetail.secondMood }
    val photoUri = remember(checkInDetail) { checkInDetail.checkIn.photoUri }
    val context = LocalContext.current
    // File existence is checked once per checkInDetail with the current context and is not
    // re-checked on later recompositions. A photo file that appears or disappears afterwards
    // therefore shows up only once a new check-in instance arrives.
    val photoExists = remember(checkInDetail) { mutableStateOf(checkInDetail.checkImageExists(context)) }
    // The result of resolveMoodIcon is used directly as a raw resource for the Lottie composition.
    // That composition is requested even when the photo branch ends up being drawn.
    val categoryId = resolveMoodIcon(detailedMoods)
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(categoryId))
    val cardModifier = modifier.width(CardWidth)

    Card(
        onClick = { onItemClick(checkInDetail) },
        modifier = cardModifier,
        shape = RoundedCornerShape(CardRadius),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = AppTheme.dimens.cardElevation),
    ) {
        // Box draws its children in order, so the photo or animation forms the bottom layer and
        // the Column of text and controls is layered over it.
        Box(modifier = Modifier.fillMaxSize()) {
            // Photo as background when its file exists, otherwise the mood animation
            if (photoExists.value) {
                // The image fills and crops to the card, with its modifier passed through
                // withMoodGradient using the detailed moods in the non-expanded form.
                AsyncImage(
                    model = photoUri,
                    contentDescription = null,
                    modifier = withMoodGradient(
                        modifier = Modifier.fillMaxSize(),
                        moods = detailedMoods,
                        isExpanded = false
                    ),
                    contentScale = ContentScale.Crop,
                )
            } else {
                // The animation is full width and square, shrunk by animationInset, and loops
                // without end.
                LottieAnimation(
                    composition = composition,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .aspectRatio(1f)
                        .inset(AppTheme.dimens.animationInset),
                    iterations = LottieConstants.IterateForever,
                )
            }
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.dimens.paddingMedium, vertical = SpacingDefaults.defaultSpacing.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // The newline in the pattern splits the timestamp into a date line and a time
                    // line.
                    Text(
                        text = checkInDetail.checkIn.localCreatedAt.let { dateMillis ->
                            DateArrayUtils.formatDateTime(dateMillis, "EEE MMM d\nh:mm a")
                        },
                        color = AppTheme.colors.primaryText,
                        style = AppTheme.typography.captionSmall
                    )
                    // This weighted spacer takes all free width, so ActionList stays at the row's
                    // end whatever the length of the date text.
                    Spacer(modifier = Modifier.weight(1f))

                    ActionList(actions, visibleCount, tooltipState)

                }
                // It takes all remaining height, which pushes the second Row down to the card's
                // bottom edge.
                Spacer(modifier = Modifier.weight(1f))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Column(
                        modifier = Modifier.wrapContentSize(),
                        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall),
                    ) {
                        Text(
                            text = stringResource(2131820877),
                            color = AppTheme.colors.primaryText,
                            fontStyle = FontStyle.Italic,
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.bodyRegular
                        )


                        Text(
                            text = primaryMood.name,
                            color = MoodCategoryUtils.categoryColor(primaryMood.moodCategory),
                            fontWeight = FontWeight.Bold,
                            style = AppTheme.typography.bodyRegular,
                        )
                        // The second mood is optional. When present it is shown under the primary
                        // one with a "+" prefix and coloured by its own category.
                        if (secondaryMood != null) {
                            Text(
                                text = "+${secondaryMood.name}",
                                color = MoodCategoryUtils.categoryColor(secondaryMood.moodCategory),
                                fontWeight = FontWeight.Bold,
                                style = AppTheme.typography.bodyRegular,
                            )
                        }
                    }
                    // The audio icon is drawn after MoodIcons in the same Box, so it overlaps the
                    // icons at the top-start corner. Its nearly opaque circular background keeps
                    // it visible over them.
                    Box(modifier = Modifier.wrapContentSize()) {
                        MoodIcons(detailedMoods, detailModifier.size(ListSpacing))
                        if (checkInDetail.hasAudioClipAttached()){
                            Icon(
                                painter = painterResource(2131232039),
                                contentDescription = null,
                                modifier = Modifier
                                    .background(AppTheme.colors.background.copy(alpha = 0.95f), CircleShape)
                                    .size(AppTheme.dimens.iconSizeSmall)
                                    .padding(AppTheme.dimens.spacingSmall),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * A circular pill showing label that calls onClick when tapped. It is used both for the inline
 * actions and for the overflow button.
 */
@Composable
fun ActionButton(label: String, onClick: () -> Unit) {

    // clip comes before background and clickable, so both the fill and the touch ripple stay
    // inside the circle. padding comes after clickable, so the padded area is also tappable.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(AppTheme.colors.primaryText.copy(alpha = 0.1f))
            .clickable { onClick() }
            .padding(horizontal = MediumPadding, vertical = AppTheme.dimens.paddingSmall)
            .graphicsLayer { shadowElevation = SmallPadding.toPx() },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = label,
            color = AppTheme.colors.primaryText,
            style = AppTheme.typography.captionSmall
        )
    }

}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ActionList(
    actions: List<CheckInQuickAction>,
    visibleCount: Int,
    animatedValue: TooltipState?
) {

    // The remember has no key, so the menu's open state survives changes to actions and starts
    // closed.
    val expanded = remember { mutableStateOf(false) }
    val actionCount = remember(actions) { actions.size }

    // An empty action list renders nothing at all, not even the menu button.
    if (actions.isNotEmpty()) {
        Box {

            // With visibleCount 2, three actions go to the menu while two stay inline. With
            // visibleCount 0, even a single action goes to the menu.
            if (actionCount <= visibleCount) {
                Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacingSmall)) {
                    val visibleActions = actions
                    visibleActions.forEach { action ->
                        if (action.type == ActionType.REFLECT && animatedValue != null) {
                            TooltipBox(
                                positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
                                tooltip = { PlainTooltip { Text(stringResource(ActionType.REFLECT.label)) } },
                                state = animatedValue,
                            ) {
                                ActionButton(
                                    label = stringResource(action.type.label),
                                    onClick = action.onClick
                                )
                            }
                        } else {
                            ActionButton(
                                label = stringResource(action.type.label),
                                onClick = action.onClick
                            )
                        }
                    }
                }

            } else {
                // Too many actions to show inline: collapse them into a menu
                ActionButton(
                    label = "•••",
                    onClick = { expanded.value = !expanded.value })

                // Placing the menu in the same Box as the "•••" button anchors it to that button.
                // Tapping outside only closes the menu.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    // Each item closes the menu first and then runs its action, so the menu is
                    // already closed when the action takes effect.
                    actions.forEach { action ->
                        DropdownMenuItem(
                            text = { Text(stringResource(action.type.label)) },
                            onClick = {
                                expanded.value = false
                                action.onClick()
                            })
                    }
                }
            }
        }
    }
}
