/*
 * Carries a detail page's state and user actions as a single constructor-only value. Read-only
 * StateFlows expose loaded data, loading status, settings and tool lists, while selectedMood and
 * activeMood are MutableStateFlows that holders can write to directly. eventsFlow carries one-off
 * view effects, and the function fields forward user actions back to whoever built the instance.
 */
package org.lanmenia.telviren.screens.home.checkin.detail.page

import app.checkin.recordvoice.AudioPlaybackState
import app.data.converter.NorvoLix
import app.remote2.OpenAiMessage
import app.repository.ReflectTakeAway
import app.screens.toolbox.HomeTool
import checkindetail.HealthCardState
import kotlinx.coroutines.flow.Flow
import settings.DisplaySettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Holds no logic of its own; every value comes from the constructor, so changing what the page
 * shows means changing the code that builds this object.
 */
class CheckInDetailPageUiState(
    val eventsFlow: Flow<Any>,
    val checkInDetails: StateFlow<CheckInAndDetails?>,
    val isLoading: StateFlow<Boolean>,
    val activeMood: MutableStateFlow<Mood?>,
    val miniPlayer: StateFlow<AudioPlaybackState>,
    val health: StateFlow<HealthCardState>,
    val displaySettings: StateFlow<DisplaySettings>,
    val selectedMood: MutableStateFlow<Mood?>,
    val enableAiReflection: StateFlow<Boolean>,
    val reflections: StateFlow<List<OpenAiMessage>>,
    val summaries: StateFlow<List<ReflectTakeAway>>,
    val suggestions: StateFlow<List<HomeTool>>,
    val visibleSuggestions: StateFlow<List<HomeTool>>,
    val norvoLix: StateFlow<NorvoLix>,
    val recommendedTools: StateFlow<List<HomeTool>>,
    val loadCheckIn: (Long) -> Unit,
    val onClickDateTime: () -> Unit,
    val onPlayAudio: () -> Unit,
    val onClickArticle: (String, String) -> Unit,
    val onClickCardTitle: (String) -> Unit,
    val onToggleMood: (Mood) -> Unit,
    val onClickMoodArticle: (Mood) -> Unit,
    val onClickTool: (Long) -> Unit,
    val onAddPhoto: () -> Unit,
    val onAddVoiceClip: () -> Unit,
    val onAddTags: () -> Unit,
    val onAddNote: () -> Unit,
    val onClickReflections: () -> Unit,
    val onClickAttachments: () -> Unit,
    val onClickSuggestedTool: (HomeTool) -> Unit,
    val onClickAllTools: () -> Unit,
)
