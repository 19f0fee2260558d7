package app.flow

import app.events.CheckInAction
import app.flow.ReflectActionSelector
import app.flow.ReflectSkipHandler
import app.flow.ReflectSubmitHandler
import app.flow.ReflectWriteCloseRef
import app.flow.ReflectWriteDismissRef
import app.flow.ReflectWriteFeedbackRef
import app.flow.ReflectWriteInputRef
import app.flow.ReflectWriteRetryRef
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

/**
 * Equality compares the flow instances, not their current values.
 */
public data class ReflectWriteUiState(
    public val moods: StateFlow<List<Mood>>,
    public val journalEntry: StateFlow<String>,
    public val action: MutableStateFlow<CheckInAction?>,
    public val prompts: StateFlow<List<String>>,
    public val lastUserPrompt: MutableStateFlow<String?>,
    public val isLoading: MutableStateFlow<Boolean>,
    public val finishReason: MutableStateFlow<String?>,
    public val errorMessage: MutableStateFlow<String?>,
    public val isItalicTextEnabled: StateFlow<Boolean>,
    public val isLargeFontEnabled: StateFlow<Boolean>,
    public val onSetAction: ReflectActionSelector,
    public val onReplyPrompt: ReflectSubmitHandler,
    public val onRegenerateLastPrompt: ReflectSkipHandler,
    public val onDeleteReflections: ReflectWriteRetryRef,
    public val onNavigateToMentalHotlines: ReflectWriteCloseRef,
    public val onNavigateToFeedback: ReflectWriteFeedbackRef,
    public val onNavigateSummary: ReflectWriteInputRef,
    public val onBack: ReflectWriteDismissRef,
)
