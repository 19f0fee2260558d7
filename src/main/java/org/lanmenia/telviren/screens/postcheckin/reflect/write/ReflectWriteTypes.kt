package org.lanmenia.telviren.screens.postcheckin.reflect.write

import app.flow.ReflectPromptModel
import app.mentalhealth.MentalHealthRoute
import app.remote2.ChatRole
import app.remote2.FinishReason
import app.remote2.OpenAiMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.Mood

/** What the AI is asked to do with the check-in (the reflect screen's mode menu). */
enum class ReflectAction { REFLECT, REFRAME, SUGGESTED_ACTIONS, AFFIRMATIONS, THINKING_TRAPS }

/** Where the reflect conversation was opened from (sent with the analytics events). */
enum class EntryPoint(val analyticsName: String) {
    QUICK_ACTION("quick_action"),
    CHECK_IN("check_in"),
    CHECK_IN_DETAIL("check_in_detail"),
}

/** The first user message of a conversation: the check-in's moods, tags and note, then what was said before. */
class PromptBuilder(private val checkIn: CheckInAndDetails, private val previousMessages: List<OpenAiMessage>) {
    fun buildPrompt(): String = buildString {
        append("I'm feeling ").append(checkIn.listMoods.joinToString { it.name.lowercase() }).append('.')
        val tags = checkIn.selectedTags.joinToString { it.name }
        if (tags.isNotEmpty()) append(" Context: ").append(tags).append('.')
        if (checkIn.checkIn.comment.isNotBlank()) append("\n\nMy journal entry: ").append(checkIn.checkIn.comment)
        for (m in previousMessages) append("\n\n").append(if (m.role == ChatRole.USER) "Me: " else "You: ").append(m.content.text())
    }
}

/** The reflect conversation screen's state and actions. */
data class ReflectWriteUiState(
    val moods: StateFlow<List<Mood>>,
    val journalEntry: StateFlow<String>,
    val action: MutableStateFlow<ReflectAction>,
    val prompts: StateFlow<List<OpenAiMessage>>,
    val lastUserPrompt: MutableStateFlow<String>,
    val isLoading: MutableStateFlow<Boolean>,
    val finishReason: MutableStateFlow<FinishReason?>,
    val errorMessage: MutableStateFlow<String?>,
    val isItalicTextEnabled: StateFlow<Boolean>,
    val isLargeFontEnabled: StateFlow<Boolean>,
    val onSetAction: (ReflectAction) -> Unit,
    val onReplyPrompt: (String) -> Unit,
    val onRegenerateLastPrompt: (ReflectAction, Boolean) -> Unit,
    val onDeleteReflections: () -> Unit,
    val onNavigateToMentalHotlines: () -> Unit,
    val onNavigateToFeedback: () -> Unit,
    val onNavigateSummary: (String) -> Unit,
    val onBack: () -> Unit,
)

/** The screen's navigation requests: the hotlines, the feedback form of this check-in, or a route. */
internal fun ReflectWriteViewModel.sendPrompt(route: String, popUpToStart: Boolean) = navigateTo(
    when (route) {
        "mentalHotlines" -> MentalHealthRoute.MENTAL_HEALTH.route
        "feedback" -> "reflect/feedback/$checkInId"
        else -> route
    },
    popUpToStart,
)
