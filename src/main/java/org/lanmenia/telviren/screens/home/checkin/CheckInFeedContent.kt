package org.lanmenia.telviren.screens.home.checkin

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkin.LazyListBuilder
import app.data.converter.FeedItem
import app.theme.LocalAppColorPalette
import kotlinx.coroutines.CoroutineScope
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.UniqueFeeling

/**
 * The check-in tab's list as the first commit builds it (app.checkin.LazyListBuilder): the header item (the unique
 * feelings / day streak pills and the new check-in section, CheckInListContent), the first two feed entries in one
 * item, a row for each later entry, then the footer. The first commit's call hands it the screen's values; the
 * builder's items read them as states. Above it, room for the tab's title row (CheckInHeader), drawn over the list.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalMaterial3Api::class)
fun LazyListScope.checkInScreenContent(
    feedItemsCount: Int,
    uiState: CheckInUiState,
    coroutineScope: CoroutineScope,
    todayCount: Int,
    uniqueFeelings: List<UniqueFeeling>,
    reminderSlots: Int?,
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
    LazyListBuilder(
        feedItemsCount,
        uiState,
        coroutineScope,
        mutableStateOf(todayCount),
        mutableStateOf(uniqueFeelings.size),
        mutableStateOf(reminderSlots),
        mutableStateOf(todaysCheckIns),
        context,
        isDarkMode,
        mutableStateOf(feedItems),
        listState,
        startTime,
        mutableStateOf(shouldDisplayReflectButton),
        sharedTransitionScope,
        animatedContentScope,
        selectedId,
        sheetState,
        onDeleteRequest,
    )(this)
}

/** The tab's title row, drawn over the list on the screen's colour (the scrolled feed goes under it): the title, the
 *  reflect button when the AI is on, and settings. */
@Composable
fun CheckInHeader(context: Context, uiState: CheckInUiState) {
    Row(Modifier.fillMaxWidth().background(LocalAppColorPalette.current.surface).padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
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
