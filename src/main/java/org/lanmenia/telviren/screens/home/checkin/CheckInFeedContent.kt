package org.lanmenia.telviren.screens.home.checkin

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.TooltipState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import animation.reveal.ScaleFadeReveal
import app.checkin.WeeklyModel
import app.nux.NuxStepButtons
import app.theme.AppDimensions
import app.checkin.detail.ShowMoodVideo
import app.checkin.detail.CheckInSection
import app.checkin.detail.JourneyStepCardContent
import app.theme.LocalTypography
import androidx.compose.material3.Card
import app.checkin.detail.showCheckInDetail
import app.data.converter.FeedItem
import app.theme.LocalAppColorPalette
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UniqueFeeling
import org.lanmenia.telviren.data.local.entity.UserJourneyStep

/**
 * The check-in tab's list: room for the header, today's count and the streak / unique-feelings links, the
 * new check-in button, then the feed (the first commit's check-in cards: tap opens the detail, Delete asks to delete,
 * Reflect / Tools open reflection / tool suggestions for that check-in;
 * journey steps open the journey map; weekly review cards open the week's review).
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.checkInScreenContent(
    feedItemsCount: Int,
    uiState: CheckInUiState,
    coroutineScope: CoroutineScope,
    todayCount: Int,
    uniqueFeelings: List<UniqueFeeling>,
    hasReminders: Boolean?,
    todaysCheckIns: List<CheckInAndDetails>,
    context: Context,
    isDarkMode: Boolean,
    feedItems: List<FeedItem>,
    listState: LazyListState,
    startTime: MutableLongState,
    shouldDisplayReflectButton: Boolean,
    sharedTransitionScope: SharedTransitionScope,
    animatedContentScope: AnimatedContentScope,
    selectedId: Long?,
    sheetState: TooltipState,
    onDeleteRequest: (Long) -> Unit,
) {
    item(key = "header") { Spacer(Modifier.height(72.dp)) }
    // The first commit's header item (CheckInListContent): the two pills (NuxStepButtons: the unique feelings, which
    // opens them, and today's check-ins, which opens the day streak), then the check-in section.
    item(key = "summary") {
        NuxStepButtons(
            todayCount,
            uniqueFeelings.size,
            Modifier.padding(AppDimensions.current.horizontalPadding).fillParentMaxWidth(1f).testTag("checkInSummary"),
            uiState.onUniqueFeelingsClick,
            uiState.onDayStreaksClick,
        )
    }
    // The first commit's header section (CheckInListContent): the greeting and today's mood ring (a slot per reminder)
    // around the new check-in button, 0.8 of the list's height, growing in from 1.4 times its size over 700 ms;
    // the feed's cards follow below it.
    item(key = "newCheckIn") {
        val reminderSlots by uiState.reminderSlots.collectAsState()
        ScaleFadeReveal(scope = coroutineScope, durationMillis = 700, initialScale = 1.4f) {
            CheckInSection(
                reminderSlots,
                todaysCheckIns,
                Modifier.padding(horizontal = 16.dp).fillParentMaxHeight(0.8f).testTag("checkInNew"),
                uiState.onNewCheckInClick,
            )
        }
    }
    items(feedItems, key = { it.key }) { item ->
        when (val data = item.data) {
            // The first commit's check-in card (showCheckInDetail): the photo or the mood's animation, the date, the
            // quick actions (ActionList: Reflect, Tools, Delete; the reflect tooltip points at the Reflect action of the
            // selected (first) check-in), the moods and their icons; a tap opens the check-in.
            is CheckInAndDetails -> showCheckInDetail(
                data,
                3,
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp).testTag("checkInFeedItem"),
                tooltipState = if (data.id == selectedId) sheetState else null,
                onItemClick = { uiState.onCheckInClick(data.checkIn.id) },
                onReflect = uiState.onCheckInReflectClick,
                onTools = uiState.onCheckInToolsClick,
                onDelete = onDeleteRequest,
            )
            // A completed journey step: the first commit's journey card (its picture, title and step number).
            is UserJourneyStep -> Card(
                onClick = uiState.onMilestoneClick,
                modifier = Modifier.fillMaxWidth().height(200.dp).padding(horizontal = 16.dp, vertical = 8.dp)
                    .testTag("checkInJourneyStep"),
                shape = RoundedCornerShape(16.dp),
            ) {
                JourneyStepCardContent(data, true, LocalTypography.current.titleLarge)
            }
            // A past week with three or more check-ins: its weekly review (the mood video card).
            is WeeklyModel -> ShowMoodVideo(
                data,
                Modifier.padding(horizontal = 16.dp, vertical = 8.dp).testTag("checkInWeeklyReview"),
                uiState.onWeeklyReviewClick,
            )
            else -> Unit
        }
    }
}

/** The tab's title row, drawn over the list: the title, the reflect button when the AI is on, and settings. */
@Composable
fun CheckInHeader(context: Context, uiState: CheckInUiState) {
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(stringResource(R.string.quick_access_check_in), color = LocalAppColorPalette.current.primaryText)
        Row {
            val showReflect by uiState.shouldDisplayReflectButton.collectAsState()
            if (showReflect) {
                TextButton(onClick = uiState.onReflectButtonClick) { Text(stringResource(R.string.settings_ai_title)) }
            }
            TextButton(onClick = uiState.onSettingBtnClick, modifier = Modifier.testTag("checkInSettings")) {
                Text(stringResource(R.string.settings))
            }
        }
    }
}
