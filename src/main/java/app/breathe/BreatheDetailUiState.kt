/*
 * Bundles what the breathe detail screen reads and the callbacks it calls. Favorite state and
 * settings are StateFlows for the screen to collect, and toolItem may be null.
 * onSaveBreatheSettings takes a duration in seconds and a haptic flag.
 */
package app.breathe

import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings

data class BreatheDetailUiState(
    val origin: ContentTrackingSection,
    val toolItem: HomeTool.BreatheTool?,
    val isMarkedAsFavorite: StateFlow<Boolean>,
    val settings: StateFlow<BreatheSettings>,
    val onAboutButtonClick: () -> Unit,
    val onSaveBreatheSettings: (Long, Boolean) -> Unit,
    val onSetSpeed: (BreatheRequest) -> Unit,
    val onBeginClick: () -> Unit,
    val onToggleBookmark: () -> Unit,
    val onNavBack: () -> Unit)
