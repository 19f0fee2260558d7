package org.lanmenia.telviren.screens.home.tools.rethink.detail

import app.toolitem.ContentTrackingSection
import rating.RateOption
import app.screens.toolbox.HomeTool
import uc.g_2
import uc.t0_2
import uc.u0_2

/**
 * As a data class, equality also compares every callback, so different lambda instances make
 * otherwise identical states unequal.
 */
internal data class RethinkDetailUiState(
    val navToolId: String,
    val navOrigin: ContentTrackingSection,
    val toolItem: HomeTool.RethinkTool?,
    val isRateSending: u0_2<Boolean>,
    val isAudioEnabled: u0_2<Boolean>,
    val isMarkedAsFavorite: t0_2<Boolean>,
    val isAutoPlayEnabled: t0_2<Boolean>,
    val eventsFlow: g_2<RethinkDetailViewModel.ProgressEvent>,
    val onBriraLinClick: (RateOption) -> Unit,
    val onPlayAudio: () -> Unit,
    val onPauseAudio: () -> Unit,
    val onSeekAudioToPage: (Int) -> Unit,
    val onEnableAudio: (Boolean) -> Unit,
    val onToggleBookmark: () -> Unit,
    val onSetAutoPlayEnabled: (Boolean) -> Unit,
    val onNavBack: (Int, Float) -> Unit,
)
