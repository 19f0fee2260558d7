package repository.reflect

import app.briralin.bookmark.SearchToolUiState
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.lanmenia.telviren.data.local.datamanager.AiSettings

/**
 * The reflect conversation of a check-in with the AI: the messages of the running conversation
 * (id 0 keeps them in memory, any other id is a check-in whose messages are stored), the
 * completions asked for, and the AI settings. Implemented by ReflectRepositoryImp.
 */
interface CheckInDao {
    val messagesState: MutableStateFlow<List<OpenAiMessage>>

    val aiSettings: Flow<AiSettings>

    fun getCompletion(transform: ArrayList<OpenAiMessage>, action: CheckInAction): Flow<OpenAiMessage>

    suspend fun getMessages(messageId: Long): List<OpenAiMessage>

    suspend fun getMessages(): List<OpenAiMessage>

    suspend fun sendCheckIn(checkInInfo: SearchToolUiState, messageId: Long, chatReply: String, includeCheckIn: Boolean)

    suspend fun setAiSettings(settings: AiSettings)

    suspend fun clearMessages(messageId: Long)

    fun observeMessages(messageId: Long): Flow<List<OpenAiMessage>>

    fun setMessages(messages: List<OpenAiMessage>)

    suspend fun saveMessages(messageId: Long, messages: List<OpenAiMessage>)
}
