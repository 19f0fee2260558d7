package app.breathe

import app.checkin.CheckInSettingsNavigation
import app.checkin.ScreenValueRef
import app.screens.toolbox.HomeTool
import app.toolitem.ContentTrackingSection
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.datamanager.BreatheSettings

/**
 * toolItem and settings may be null, so consumers must cope with either missing; the flows let the
 * screen observe favorite and settings changes.
 */
data class BreatheDetailUiState(
    val navOrigin: ContentTrackingSection,
    val toolItem: HomeTool.BreatheTool?,
    val isMarkedAsFavorite: StateFlow<Boolean>,
    val settings: StateFlow<BreatheSettings?>,
    val onAboutButtonClick: CheckInSettingsNavigation,
    val onSaveBreatheSettings: MutateBreatheSettingsReference,
    val onSetSpeed: ScreenValueRef,
    val onBeginClick: BreatheActionAdapter,
    val onToggleBookmark: BreatheDetailStarter,
    val onNavBack: BreatheDetailDismisser)
