package app.repository

import app.data.dao.CheckInDao
import app.data.dao.ReflectTakeAwayDao
import app.remote2.AICompletionService
import app.remote2.ChatContent
import app.remote2.ChatModel
import app.remote2.ChatRole
import app.remote2.CheckInAction
import app.remote2.OpenAiMessage
import auth.AuthRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.ReflectTakeAwayEntity

/**
 * The takeaways of a reflect conversation (suggested actions, affirmations, an insight), asked of
 * the AI from the conversation. Id 0 is the conversation of the check-in being made (kept in
 * memory until the check-in is saved); any other id is a saved check-in, whose takeaways are
 * stored with the hash of the conversation they were made from.
 */
class ReflectSummaryRepositoryImp(
    private val takeAwayDao: ReflectTakeAwayDao,
    private val reflectRepository: repository.reflect.CheckInDao,
    private val checkInDao: CheckInDao,
    private val completionService: AICompletionService,
    private val authRepository: AuthRepository,
) : ReflectSummaryRepository {

    private val inMemory = MutableStateFlow<List<ReflectTakeAway>>(emptyList())

    override suspend fun getInMemoryTakeawaysSync(): List<ReflectTakeAway> = inMemory.value

    override fun takeawaysFlow(): StateFlow<List<ReflectTakeAway>> = inMemory

    override fun cacheTakeaways(takeaways: List<ReflectTakeAway>) = inMemory.update { takeaways }

    override suspend fun loadTakeaway(checkInId: Long) =
        regenerateTakeaways(checkInId, reflectRepository.getMessages(checkInId), TAKEAWAYS)

    override suspend fun shouldRegenerateTakeaways(checkInId: Long, prompts: List<OpenAiMessage>): Boolean {
        if (checkInId == 0L) return inMemory.value.isEmpty()
        val stored = takeAwayDao.getAllByCheckInId(checkInId)
        return stored.isEmpty() || stored.any { it.promptsHash != prompts.promptsHash() }
    }

    override suspend fun regenerateTakeaways(checkInId: Long, prompts: List<OpenAiMessage>, takeaways: List<CheckInAction>) {
        // Nothing was said yet: no takeaways.
        if (prompts.none { it.role == ChatRole.USER }) return
        val checkIn = if (checkInId == 0L) null else checkInDao.getCheckIn(checkInId)
        val userId = authRepository.getLoggedUser()?.uuid.orEmpty()
        val made = takeaways.mapNotNull { action ->
            val answer = completionService.getOpenAIResponseSync(ChatModel.GPT_4O, prompts + request(action, checkIn), action, userId)
            answer?.let { ReflectTakeAway(action, false, it.content.text()) }
        }
        if (made.isEmpty()) return
        if (checkInId == 0L) {
            cacheTakeaways(made)
        } else {
            takeAwayDao.deleteAllByCheckInId(checkInId)
            takeAwayDao.insertAll(made.map { ReflectTakeAwayEntity(it.action, checkInId, it.text, false, prompts.promptsHash()) })
        }
    }

    override fun observeTakeaways(checkInId: Long): Flow<List<ReflectTakeAway>> = if (checkInId == 0L) inMemory else flow {
        // A saved check-in whose conversation has no takeaways yet gets them made on first view.
        if (shouldRegenerateTakeaways(checkInId, reflectRepository.getMessages(checkInId))) loadTakeaway(checkInId)
        emitAll(takeAwayDao.observeByCheckInId(checkInId).map { list -> list.map { ReflectTakeAway(it.action, it.isBookMarked, it.text) } })
    }

    override suspend fun bookmarkTakeAway(checkInId: Long, takeAway: CheckInAction, checked: Boolean) {
        if (checkInId == 0L) {
            inMemory.update { list -> list.map { if (it.action == takeAway) it.copy(isBookmarked = checked) else it } }
            return
        }
        val stored = takeAwayDao.getByCheckInIdAndAction(checkInId, takeAway) ?: return
        takeAwayDao.insert(stored.copy(isBookMarked = checked))
    }

    override suspend fun deleteTakeaways(checkInId: Long) {
        if (checkInId == 0L) cacheTakeaways(emptyList()) else takeAwayDao.deleteAllByCheckInId(checkInId)
    }

    private fun List<OpenAiMessage>.promptsHash(): Int = map { it.role to it.content.text() }.hashCode()

    /** The user's request for one takeaway (the server picks the instructions by the prompt type). */
    private fun request(action: CheckInAction, checkIn: CheckInAndDetails?): OpenAiMessage {
        val moods = checkIn?.listMoods?.joinToString { it.name }.orEmpty()
        val text = "Give me ${action.title.lowercase()} from this conversation" + if (moods.isEmpty()) "." else " (I felt $moods)."
        return OpenAiMessage(ChatRole.USER, ChatContent.TextContent(text))
    }

    companion object {
        /** The three takeaways of a summary. */
        val TAKEAWAYS = listOf(CheckInAction.SUGGESTED_ACTIONS, CheckInAction.AFFIRMATIONS, CheckInAction.INSIGHTFUL)
    }
}
