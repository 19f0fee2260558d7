/*
 * Groups the values a screen observes with the callbacks it calls on user actions, so one value
 * carries both what to show and how to report clicks.
 */
package org.lanmenia.telviren.screens.home.tools.home

import androidx.media3.common.Player
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import org.lanmenia.telviren.data.local.entity.Mood
import org.lanmenia.telviren.screens.home.tools.search.SearchNavType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow

/**
 * Seven properties are streams to collect (mediaPlayer holds null when there is no player) and six
 * are callbacks; copy can replace one callback and keep all the others.
 */
data class ToolsUiState(
    val eventsFlow: Flow<*>,
    val favoriteTools: StateFlow<List<HomeTool>>,
    val areLottieAnimationsEnabled: StateFlow<Boolean>,
    val totalQuotes: StateFlow<Int>,
    val mediaPlayer: StateFlow<Player?>,
    val toolSuggestions: StateFlow<List<Pair<HomeTool, Mood>>>,
    val toolGuideIntroDisplayed: StateFlow<Boolean>,
    val onClickVideoIntroductionBtn: () -> Unit,
    val onClickCategoryTool: (ToolTheme) -> Unit,
    val onClickSearchTool: (SearchNavType) -> Unit,
    val onClickTool: (HomeTool, ContentTrackingSection) -> Unit,
    val onToggleBookmark: (HomeTool) -> Unit,
    val onLogHeroSwipe: (HomeTool) -> Unit,
)
