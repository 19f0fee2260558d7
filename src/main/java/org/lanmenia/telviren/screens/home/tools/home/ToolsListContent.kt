/*
 * Builds the content of a lazy list rather than drawing it: the returned lambda, run with a
 * LazyListScope receiver, adds two fixed items, then one item per section, then a 24dp spacer and
 * a divider. The function reads no state itself and only forwards the values it receives to the
 * item composables.
 */
@file:OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package org.lanmenia.telviren.screens.home.tools.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import app.screens.toolbox.HomeTool
import androidx.compose.foundation.lazy.LazyListState

/**
 * For example, three sections give seven items: two at the top, three sections, then the spacer
 * and the divider. An empty sections list still gives the two top items and the closing spacer and
 * divider.
 */
private fun ToolsListContent(
    sections: List<List<ToolTheme>>,
    favoriteTools: MutableState<Boolean>,
    uiState: ToolsUiState,
    enterTransition: androidx.compose.animation.SharedTransitionScope,
    mediaPlayers: Map<String, HomeTool>,
    toolSuggestions: AnimatedContentScope,
    toolCount: Int,
    listState: PaddingValues,
    introDisplayed: MutableState<*>,
    spacing: Float,
    onToolClick: LazyListState,
    onSearchClick: TooltipState,
    totalQuotes: MutableState<*>,
    context: Context,
    lottieEnabled: Boolean,
    guideIntroFlow: MutableState<*>,
    onClickVideoIntro: MutableState<*>,
): LazyListScope.() -> Unit = {

    item {
        // Arguments are passed by position, so their order here must follow the parameter order of
        // ToolsListItem.
        ToolsListItem(
            favoriteTools,
            uiState,
            enterTransition,
            mediaPlayers,
            toolSuggestions,
            toolCount,
            listState,
            introDisplayed
        )
    }
    item {
        // Also positional; spacing, onToolClick, onSearchClick, totalQuotes, context and
        // lottieEnabled reach this item but not the first one.
        ToolsContentItem(
            enterTransition,
            spacing,
            onToolClick,
            onSearchClick,
            toolSuggestions,
            favoriteTools,
            toolCount,
            totalQuotes,
            uiState,
            context,
            lottieEnabled
        )
    }
    items(sections) { section ->
        ToolSectionItem(
            section,
            spacing,
            favoriteTools,
            enterTransition,
            toolCount,
            toolSuggestions,
            guideIntroFlow,
            onClickVideoIntro,
            uiState
        )
    }
    item { Spacer(Modifier.height(24.dp)) }
    item { HorizontalDivider() }
}
