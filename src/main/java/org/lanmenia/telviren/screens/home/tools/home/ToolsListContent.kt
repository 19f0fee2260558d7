package org.lanmenia.telviren.screens.home.tools.home

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import J0.o4_2
import M0.t0_2
import j0.o_2
import t0.n0_2
import app.screens.toolbox.HomeTool
import u0.B_2

/**
 * Builds the lazy list body in a fixed order: two header items, one item per section, then a 24 dp
 * spacer and a divider. An empty sections list still yields the headers, spacer and divider.
 */
private fun ToolsListContent(
    sections: List<List<ToolTheme>>,
    favoriteTools: t0_2<Boolean>,
    uiState: ToolsUiState,
    enterTransition: androidx.compose.animation.f_2,
    mediaPlayers: Map<String, HomeTool>,
    toolSuggestions: o_2,
    toolCount: Int,
    listState: n0_2,
    introDisplayed: t0_2<*>,
    spacing: Float,
    onToolClick: B_2,
    onSearchClick: o4_2,
    totalQuotes: t0_2<*>,
    context: Context,
    lottieEnabled: Boolean,
    guideIntroFlow: t0_2<*>,
    onClickVideoIntro: t0_2<*>,
): LazyListScope.() -> Unit = {

    item {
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
        // Placed after ToolsListItem, so it always renders second, before any section rows.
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
