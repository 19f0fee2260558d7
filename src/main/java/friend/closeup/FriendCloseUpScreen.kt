/*
 * Renders a friend's detail card from a bundle of state flows and routes the report, block and
 * remove actions through one shared confirmation bottom sheet. showFriendCloseUp passes the view
 * model's viewState to friendCloseUpContent and hands the view model and NavController to
 * handleNavigation. The content collects each flow into Compose state and derives the first two
 * moods and a formatted connection date. It then lays out the avatar with mood badges, the name, a
 * last-shared line, a divider, the since-date and three buttons. Each button rewrites the sheet's
 * title, message and action list before showing it, so the sheet reflects whichever button was
 * pressed last.
 */
package friend.closeup

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import app.avatar.Avatar as ProfileImage
import components.PillButton
import app.theme.LocalAppColorPalette as LocalCardColors
import app.theme.LocalAppDimensions as LocalDimens
import moods.MoodBadges
import app.zalbenor.accentColor
import app.navigation.handleNavigation
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel
import app.ui.bottomsheet.BottomSheetHelper.BottomSheet as BottomSheetScreen
import app.ui.bottomsheet.rememberBottomSheetController
import app.theme.AppTheme
import app.time.toLocalDateTime
import time.toTimestamp
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Avatar size and its initials font size; the two spacing values are passed as the first two
 * arguments of MoodBadges.
 */
val profileImageSize = 105.dp
val nameFontSize = 45.sp
val moodChipSpacingHorizontal = 30.dp
val moodChipSpacingVertical = 25.dp

@Composable
fun showFriendCloseUp(
    navController: NavController,
    viewModel: FriendCloseUpViewModel = hiltViewModel(),
) {
    // Only viewState is read here; each of its flows is collected inside the content composable.
    friendCloseUpContent(viewModel.viewState)
    // Called after the content in the same composition, with the same view model instance that
    // supplied the state.
    handleNavigation(viewModel, navController)
}

@Composable
fun friendCloseUpContent(uiState: FriendCloseUpUiState) {
    val context = LocalContext.current

    // Collect state
    val friendName: String by uiState.friendName.collectAsState()
    val profilePicture: Uri? by uiState.profilePicture.collectAsState()
    val recentMoods: List<Mood> by uiState.moods.collectAsState()
    val lastSharedTime: Long by uiState.lastSharedTime.collectAsState()
    val connectedSince: Long by uiState.connectedSince.collectAsState()
    val isLoading: Boolean by uiState.isLoading.collectAsState()

    // Derived values
    val recentMood = remember(recentMoods) { recentMoods.firstOrNull() }
    val secondMood = remember(recentMoods) { recentMoods.getOrNull(1) }
    // This is equivalent to the guard on the shared-mood Text, because a non-empty list means
    // recentMood is non-null. For example, lastSharedTime 0 with three moods gives false. It only
    // chooses the divider's top padding.
    val hasMoodRecord = remember(recentMoods, lastSharedTime) { lastSharedTime > 0L && recentMoods.isNotEmpty() }
    // A zero or negative value means there is no date, and the since-text is then hidden.
    // Otherwise, "MMMM d" in the default locale gives the full month name and day, such as "March
    // 5" in an English locale.
    val connectedSinceFormatted = remember(connectedSince) {
        if (connectedSince > 0L) {
            connectedSince.toLocalDateTime().format(DateTimeFormatter.ofPattern("MMMM d", Locale.getDefault()))
        } else {
            null
        }
    }

    // Bottom sheet state
    val sheetController = rememberBottomSheetController()
    // These three values are shared by all three buttons and start empty. They are remembered so
    // the sheet keeps its content across recompositions until another button overwrites it.
    var sheetTitle by remember { mutableStateOf("") }
    var sheetMessage by remember { mutableStateOf("") }
    var sheetActions by remember { mutableStateOf(emptyList<FriendCloseUpAction>()) }

    // Layout
    Box {
        // The card is aligned to the bottom of the Box, and only its top corners are rounded.
        Card(
            modifier = Modifier.align(Alignment.BottomCenter),
            shape = RoundedCornerShape(
                topStart = LocalDimens.current.cornerRadius,
                topEnd = LocalDimens.current.cornerRadius,
            ),
            colors = CardDefaults.cardColors(containerColor = LocalCardColors.current.background),
        ) {
            Column(
                modifier = Modifier
                    .padding(horizontal = AppTheme.spacing.medium)
                    .padding(top = AppTheme.spacing.large, bottom = AppTheme.spacing.medium),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Profile picture with the latest moods overlaid at its bottom start
                Box {
                    ProfileImage(
                        friendName,
                        profilePicture,
                        size = profileImageSize,
                        textStyle = AppTheme.typography.display.copy(fontSize = nameFontSize),
                    )
                    // Receives the whole list, not just the two moods named in the text, and is
                    // drawn over the avatar at its bottom-start corner.
                    MoodBadges(
                        moodChipSpacingHorizontal,
                        moodChipSpacingVertical,
                        recentMoods,
                        Modifier.align(Alignment.BottomStart),
                    )
                }

                Text(
                    text = friendName,
                    modifier = Modifier.padding(top = AppTheme.spacing.medium),
                    color = AppTheme.colors.primaryText,
                    fontStyle = FontStyle.Italic,
                    fontWeight = FontWeight.SemiBold,
                    style = AppTheme.typography.title,
                )

                // Show mood and time of the last shared record
                if (lastSharedTime > 0L && recentMood != null) {
                    Text(
                        text = buildAnnotatedString {
                            append(stringResource(R.string.text_shared))
                            withStyle(
                                AppTheme.typography.moodLabel
                                    .copy(color = recentMood.moodCategory.accentColor())
                                    .toSpanStyle(),
                            ) {
                                append(" ${recentMood.name} ")
                            }
                            if (secondMood != null) {
                                withStyle(
                                    AppTheme.typography.moodLabel
                                        .copy(color = secondMood.moodCategory.accentColor())
                                        .toSpanStyle(),
                                ) {
                                    append(" & ${secondMood.name}")
                                }
                            }
                            // toTimestamp takes the Context and the raw lastSharedTime value.
                            append(" " + toTimestamp(context, lastSharedTime))
                        },
                        modifier = Modifier.padding(top = AppTheme.spacing.small),
                        color = AppTheme.colors.secondaryText,
                        style = AppTheme.typography.body,
                    )
                }

                // The top padding is medium when a mood record is shown and small otherwise, so
                // the gap below the name shrinks when the shared line is absent.
                HorizontalDivider(
                    modifier = Modifier.padding(
                        top = if (hasMoodRecord) AppTheme.spacing.medium else AppTheme.spacing.small,
                        bottom = AppTheme.spacing.medium,
                    ),
                    color = AppTheme.colors.divider,
                )

                // "Been a friend since" section
                if (connectedSinceFormatted != null) {
                    // The formatted date fills the string resource's format argument.
                    Text(
                        text = stringResource(R.string.text_been_friends_since, connectedSinceFormatted),
                        color = AppTheme.colors.primaryText,
                        style = AppTheme.typography.body,
                    )
                }

                // Action buttons; each fills the confirmation sheet and opens it
                Row(
                    modifier = Modifier.padding(top = AppTheme.spacing.small + AppTheme.spacing.extraSmall),
                    horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.extraSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The trailing lambda is the click handler. It runs outside composition, which
                    // is why it uses context.getString instead of stringResource.
                    PillButton(
                        stringResource(R.string.action_report_friend),
                        Modifier.padding(horizontal = AppTheme.spacing.medium),
                        false,
                    ) {
                        sheetTitle = context.getString(R.string.action_report_friend)
                        sheetMessage = context.getString(R.string.confirm_report_message, friendName)
                        sheetActions = listOf(
                            FriendCloseUpAction(context.getString(R.string.action_report_friend), true, uiState.onReport),
                        )
                        // show() comes after the three assignments, so the sheet opens with the
                        // values this button just set.
                        sheetController.show()
                    }
                    PillButton(
                        stringResource(R.string.action_block_friend),
                        Modifier.padding(horizontal = AppTheme.spacing.medium),
                        false,
                    ) {
                        sheetTitle = context.getString(R.string.action_block_friend)
                        sheetMessage = context.getString(R.string.confirm_block_message, friendName)
                        sheetActions = listOf(
                            FriendCloseUpAction(context.getString(R.string.action_block_friend), true, uiState.onBlock),
                        )
                        sheetController.show()
                    }
                    // Unlike the other two buttons, this one has small rather than medium
                    // horizontal padding.
                    PillButton(
                        stringResource(R.string.action_remove_friend),
                        Modifier.padding(horizontal = AppTheme.spacing.small),
                        false,
                    ) {
                        sheetTitle = context.getString(R.string.action_remove_friend)
                        sheetMessage = context.getString(R.string.confirm_remove_message, friendName)
                        sheetActions = listOf(
                            FriendCloseUpAction(context.getString(R.string.action_remove_friend), true, uiState.onRemove),
                        )
                        sheetController.show()
                    }
                }
            }
        }
    }

    // Bottom sheet overlay
    BottomSheetScreen(sheetController) {
        // The sheet gets the negation of isLoading as its last argument, so that value is false
        // while loading is true.
        FriendCloseUpSheet(sheetTitle, sheetMessage, sheetActions, Modifier, !isLoading)
    }
}
