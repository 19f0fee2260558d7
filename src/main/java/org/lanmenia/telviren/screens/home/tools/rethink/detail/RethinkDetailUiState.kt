/*
 * Carries the detail screen's data and handlers together: identifiers and the nullable tool, state
 * flows for rating, audio, favorite and autoplay, an event flow, and callbacks that the click
 * classes in this package invoke.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import app.toolitem.ContentTrackingSection
import rating.RateOption
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * isRateSending and isAudioEnabled are mutable flows that holders may write, while the other state
 * flows are read-only here.
 */
data class RethinkDetailUiState(
    val navToolId: String,
    val navOrigin: ContentTrackingSection,
    val toolItem: HomeTool.RethinkTool?,
    val isRateSending: MutableStateFlow<Boolean>,
    val isAudioEnabled: MutableStateFlow<Boolean?>,
    val isMarkedAsFavorite: StateFlow<Boolean>,
    val isAutoPlayEnabled: StateFlow<Boolean>,
    val eventsFlow: Flow<RethinkDetailViewModel.ProgressEvent>,
    val onBriraLinClick: (RateOption) -> Unit,
    val onPlayAudio: () -> Unit,
    val onPauseAudio: () -> Unit,
    val onSeekAudioToPage: (Int) -> Unit,
    val onEnableAudio: (Boolean) -> Unit,
    val onToggleBookmark: () -> Unit,
    val onSetAutoPlayEnabled: (Boolean) -> Unit,
    val onNavBack: (Int, Float) -> Unit,
)
