package org.lanmenia.telviren.screens.home.tools.home

import app.ixmeren.ToolsAndFriendsActionHandler
import kotlinx.coroutines.flow.StateFlow
import app.mood.ui2.NavigateRouteAdapter
import app.mood.ui2.ToolsActionHandler
import app.mood.ui2.ToolsEventHandler
import app.mood.ui2.TrackHereSwipeHandler
import app.mood.ui2.ViewModelLaunchReference
import kotlinx.coroutines.flow.Flow

/**
 * The StateFlows carry Any?, so readers must cast to the type they expect. As a data class,
 * equality compares every flow and handler through their own equals.
 */
data class ToolsUiState(
    val eventsFlow: Flow<*>,
    val favoriteTools: StateFlow<Any?>,
    val areLottieAnimationsEnabled: StateFlow<Any?>,
    val totalQuotes: StateFlow<Any?>,
    val mediaPlayer: StateFlow<Any?>,
    val toolSuggestions: StateFlow<Any?>,
    val toolGuideIntroDisplayed: StateFlow<Any?>,
    val onClickVideoIntroductionBtn: ViewModelLaunchReference,
    val onClickCategoryTool: NavigateRouteAdapter,
    val onClickSearchTool: ToolsAndFriendsActionHandler,
    val onClickTool: ToolsActionHandler,
    val onToggleBookmark: ToolsEventHandler,
    val onLogHeroSwipe: TrackHereSwipeHandler,
)
