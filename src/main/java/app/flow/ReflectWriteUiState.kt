package app.flow

import app.events.CheckInAction
import app.events.Registry
import app.remote2.ChatRole
import app.remote2.FinishReason
import app.remote2.OpenAiMessage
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
    public val action: MutableStateFlow<CheckInAction>,
    public val prompts: StateFlow<List<OpenAiMessage>>,
    public val lastUserPrompt: MutableStateFlow<String>,
    public val isLoading: MutableStateFlow<Boolean>,
    public val finishReason: MutableStateFlow<FinishReason?>,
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
) {
    // What the conversation screen (ReflectWriteContent) shows, derived from the fields above.

    /** The AI's messages, one a page. */
    val questions: StateFlow<List<String>> = prompts.derive { list -> list.filter { it.role == ChatRole.ASSISTANT }.map { it.content.text() } }

    /** The user's replies; reply n answers question n. */
    val entries: StateFlow<List<String>> = prompts.derive { list -> list.filter { it.role == ChatRole.USER }.map { it.content.text() } }

    /** The mode the AI is asked in. */
    val reflectionType: StateFlow<CheckInAction> get() = action

    /** The reply field's text: the reply waiting for its answer, cleared once answered. */
    val text: StateFlow<String> get() = lastUserPrompt

    /** What the lightbulb puts in the reply field: a way to start an answer in the current mode. */
    val prompt: StateFlow<String> = action.derive { it.starter }

    /** An error replaces the conversation with its message. */
    val savedText: StateFlow<String?> get() = errorMessage

    /** Set when the AI ended the conversation (self-harm moderation): no more replies, the hotlines are shown. */
    val recording: StateFlow<FinishReason?> = finishReason.derive { it.takeIf { reason -> reason == FinishReason.SELF_HARM } }

    /** The other modes, offered on the first page while nothing is answered yet. */
    val suggestions: StateFlow<List<CheckInAction>> = action.derive { current -> CheckInAction.entries.filter { it != current } }

    /** True while the AI's answer is awaited. */
    val showTips: StateFlow<Boolean> get() = isLoading

    /** Replying is held while an answer is awaited. */
    val recordingConfig: StateFlow<Boolean> get() = isLoading

    /** The menu and the mode choices of the screen's sheet. */
    val sheet: ReflectSheetActions = ReflectSheetActions(
        onSelectAction = onSetAction,
        onMenuAction = { item ->
            when (item) {
                Registry.REGENERATE -> onRegenerateLastPrompt(action.value, true)
                Registry.FEEDBACK -> onNavigateToFeedback()
                Registry.MENTAL_HEALTH_HOTLINES -> onNavigateToMentalHotlines()
                Registry.DELETE -> onDeleteReflections()
            }
        },
    )

    fun onCloseClick() = onBack()

    // Opening the mode sheet and tapping the moods change nothing in the conversation.
    fun onInfoClick() {}

    fun onMoodsClick() {}

    /** Done: the conversation (with a reply not yet sent) is stored and the takeaways open. */
    fun onDoneClick(text: String) = onNavigateSummary(text)

    fun onAddEntry(text: String) {
        if (text.isNotBlank()) onReplyPrompt(text)
    }

    fun onLinkClick(tag: String) {
        if (tag == "mental_health") onNavigateToMentalHotlines()
    }
}
