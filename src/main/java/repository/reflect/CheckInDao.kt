package repository.reflect

import app.briralin.bookmark.SearchToolUiState
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import app.remote2.Resource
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

    // Named apart from getAiSettings() below, which callers also use.
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("aiSettingsFlow")
    val aiSettings: Flow<AiSettings>

    fun getCompletion(transform: List<OpenAiMessage>, action: CheckInAction): Flow<Resource<OpenAiMessage>>

    suspend fun getMessages(messageId: Long): List<OpenAiMessage>

    suspend fun getMessages(): List<OpenAiMessage>

    suspend fun sendCheckIn(checkInInfo: SearchToolUiState?, messageId: Long, chatReply: String, includeCheckIn: Boolean)

    suspend fun setAiSettings(settings: AiSettings)

    suspend fun clearMessages(messageId: Long)

    fun observeMessages(messageId: Long): Flow<List<OpenAiMessage>>

    fun setMessages(messages: List<OpenAiMessage>)

    suspend fun saveMessages(checkInId: Long, messages: List<OpenAiMessage>)

    // The same members under the names the view models call them by.
    fun getAiSettings(): Flow<AiSettings> = aiSettings

    fun observeAiSettings(): Flow<AiSettings> = aiSettings

    suspend fun updateAiSettings(settings: AiSettings) = setAiSettings(settings)

    suspend fun save(settings: AiSettings) = setAiSettings(settings)

    fun getReflections(checkInId: Long): Flow<List<OpenAiMessage>> = observeMessages(checkInId)

    fun observeReflectItems(checkInId: Long): Flow<List<OpenAiMessage>> = observeMessages(checkInId)

    suspend fun deleteReflectionsFor(checkInId: Long) = clearMessages(checkInId)

    /** Sends the reflect feedback (rating, the user's text; the conversation and, if asked, the check-in). */
    suspend fun submitFeedback(rating: SearchToolUiState?, checkInId: Long, text: String, includeCheckIn: Boolean) =
        sendCheckIn(rating, checkInId, text, includeCheckIn)
}
