package app.reflect.summary

import app.flow.ReflectPromptModel
import app.remote2.CheckInAction
import app.repository.ReflectTakeAway
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

/** The reflect summary: the conversation in question/answer pairs, the takeaways and what can be done with them. */
data class ReflectSummaryUiState(
    val reflections: StateFlow<List<ReflectPromptModel>>,
    val takeaways: StateFlow<List<ReflectTakeAway>>,
    val bookmarks: StateFlow<Map<CheckInAction, Boolean>>,
    val moods: StateFlow<List<Mood>>,
    val isLoading: MutableStateFlow<Boolean>,
    val isItalicTextEnabled: StateFlow<Boolean>,
    val onBookmark: (CheckInAction, Boolean) -> Unit,
    val onDeleteTakeaways: () -> Unit,
    val onBack: () -> Unit,
)
