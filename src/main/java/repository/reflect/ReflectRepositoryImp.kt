/*
 * Keeps a chat conversation either in an in-memory list (id 0) or in DAO rows keyed by a nonzero
 * id, and every read, observe, clear and save method branches on that same 0L test. Completions
 * are fetched as a flow on the IO dispatcher, tagged with the logged user's uuid. Check-in
 * submission reads the stored transcript, and optionally a check-in record, before handing both to
 * the check-in service. AI settings pass straight through to the datastore.
 */
package repository.reflect

import app.data.dao.CheckInDao
import app.data.dao.OpenAIMessageDao
import app.datastore.DataStoreManagerImpl
import app.briralin.bookmark.SearchToolUiState
import app.remote2.AICompletionService
import app.remote2.CheckInAction
import app.remote2.CheckInService
import app.remote2.ChatContent
import app.remote2.ChatModel
import app.remote2.OpenAiMessage
import app.remote2.Resource
import app.share.mapUntilChange
import auth.AuthRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.datamanager.AiSettings
import org.lanmenia.telviren.data.local.entity.OpenAIMessageEntity

class ReflectRepositoryImp(private val settingsSource: DataStoreManagerImpl,
                           private val userSource: AuthRepository,
                           private val completionService: AICompletionService,
                           private val messageTimer: OpenAIMessageDao,
                           private val checkInStore: CheckInDao,
                           private val completionSaver: CheckInService): repository.reflect.CheckInDao {

    // In-memory conversation used when no stored message id is given (id 0).
    override val messagesState: MutableStateFlow<List<OpenAiMessage>> = MutableStateFlow(emptyList())

    /**
     * Drops any extra content kinds and rebuilds only role and plain prompt text.
     */
    private fun OpenAIMessageEntity.toMessage() = OpenAiMessage(role, ChatContent.TextContent(prompt), null)

    override fun getCompletion(
        transform: List<OpenAiMessage>,
        action: CheckInAction
    ): Flow<Resource<OpenAiMessage>> = flow {
        // With no logged user the call still proceeds, using an empty id.
        val userId = userSource.getLoggedUser()?.uuid.orEmpty()
        val model = ChatModel.GPT_4O
        // Passes a separate ArrayList copy, so the caller's list is not handed to the service.
        emitAll(completionService.getOpenAIResponse(ArrayList(transform), action, userId))
    }.flowOn(Dispatchers.IO)

    /**
     * Renames the JVM getter to aiSettingsFlow; the suppression silences the warning that JvmName
     * is not normally allowed on an override.
     */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @get:JvmName("aiSettingsFlow")
    override val aiSettings: Flow<AiSettings>
        get() = settingsSource.aiSettings

    /**
     * For id 0, firstOrNull on the StateFlow returns its current list at once; any other id reads
     * the stored rows instead.
     */
    override suspend fun getMessages(messageId: Long): List<OpenAiMessage> = if (messageId == 0L) messagesState.firstOrNull() ?: emptyList() else {
        val single = messageTimer.findAllByMessageId(messageId).map { it.toMessage() }
        single
    }

    override suspend fun getMessages(): List<OpenAiMessage> = messagesState.firstOrNull() ?: emptyList()

    override suspend fun sendCheckIn(
        checkInInfo: SearchToolUiState?,
        messageId: Long,
        chatReply: String,
        includeCheckIn: Boolean
    ) {
        // The check-in is fetched only when requested; otherwise null is passed on.
        val checkInCount = if (includeCheckIn) checkInStore.getCheckIn(messageId) else null
        val chatTranscript = messageTimer.findAllByMessageId(messageId).map { it.toMessage() }
        val userId = userSource.getLoggedUser()?.uuid.orEmpty()
        completionSaver.saveCheckIn(checkInInfo, chatTranscript, chatReply, checkInCount, userId)
    }

    override suspend fun setAiSettings(settings: AiSettings) {
        settingsSource.setAiSettings(settings)
    }

    override suspend fun clearMessages(messageId: Long) {
        if (messageId == 0L) messagesState.update { emptyList() }
        else {
            messageTimer.deleteAllByCheckInId(messageId)
        }
    }

    override fun observeMessages(messageId: Long): Flow<List<OpenAiMessage>> {
        // Returning the StateFlow itself lets observers see each later setMessages update, while
        // stored ids re-map every DAO emission.
        return if (messageId == 0L) messagesState
        else {
            messageTimer.observeById(messageId).map { l -> l.map { it.toMessage() } }
        }
    }

    override fun setMessages(messages: List<OpenAiMessage>) {
        messagesState.update { messages }
    }

    override suspend fun saveMessages(checkInId: Long, messages: List<OpenAiMessage>) {
        val entities = messages.map {
            OpenAIMessageEntity(role = it.role, prompt = it.content.text(), checkInId = checkInId)
        }
        // Deleting before inserting makes the save replace the stored conversation; in the reverse
        // order, a save of 3 messages for id 5 would have its new rows removed.
        if (checkInId == 0L) {
            setMessages(messages)
        } else {
            messageTimer.deleteAllByCheckInId(checkInId)
            messageTimer.insertAll(entities)
        }
    }
}
