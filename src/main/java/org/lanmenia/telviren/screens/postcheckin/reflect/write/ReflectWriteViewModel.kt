/*
 * Drives a screen where the user talks with an AI about one check-in. It observes that check-in,
 * or the flow from observeCheckIns when no id was passed, and shows the UI its moods, journal
 * text, the current mode and the visible conversation. Every request goes through getAICompletion.
 * That method rewrites the shared messages list, sends it, and appends the answer when it arrives;
 * each new request cancels the one before it. The conversation is stored through saveToRepo, which
 * may reload takeaways first, and navigation is forwarded to a NavEventSender.
 */
package org.lanmenia.telviren.screens.postcheckin.reflect.write

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.datastore.DataStoreManagerImpl
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.remote2.AIPromptType
import app.remote2.ChatContent
import app.remote2.ChatRole
import app.remote2.FinishReason
import app.remote2.OpenAiMessage
import app.remote2.Resource
import app.repository.CheckInRepository
import app.repository.ReflectSummaryRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import app.flow.LoadDataOrSkipScreen
import app.flow.NavigateToSummary
import app.flow.ReflectWriteUiState
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import repository.reflect.CheckInDao

class ReflectWriteViewModel(
    internal val reflectRepository: CheckInDao,
    reflectSummaryRepository: ReflectSummaryRepository,
    private val log: AnalyticsLogger,
    dataStoreManager: DataStoreManagerImpl,
    checkInRepository: CheckInRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<Unit>(), NavigationHost {

    // Navigation state management
    val stateHolder = NavEventSender()

    // Arguments from SavedStateHandle
    var checkInId = savedStateHandle.get<Long>("checkInId") ?: 0L
        /**
         * Only loadDataOrSkipScreen writes this. It replaces 0 with the id of the first observed
         * check-in, so saveToRepo stores the conversation under that id afterwards.
         */
        private set
    /**
     * Falls back to QUICK_ACTION when the saved state has no entry point.
     */
    val entryPoint = savedStateHandle.get<EntryPoint>("entryPoint") ?: EntryPoint.QUICK_ACTION
    private val mode = MutableStateFlow(ReflectAction.REFLECT)
    /**
     * Holds only the visible conversation of AI answers and user replies. The system message and
     * the built check-in prompt are added per request in getAICompletion and are never kept here.
     */
    internal val messages = MutableStateFlow<List<OpenAiMessage>>(emptyList())

    // check-in flow for the reflect viewmodel
    private val ixmeRen = if (checkInId != 0L) {
        // A nonzero id follows that single check-in; 0 means none was passed, so observeCheckIns
        // is followed instead.
        checkInRepository.observeCheckIn(checkInId)
    } else {
        checkInRepository.observeCheckIns()
    }
    /**
     * Stays null until the first emission, so replyPrompt, regenerateLastPrompt and askAgain do
     * nothing before data arrives.
     */
    private val checkInDetails =
        ixmeRen.onEach(::loadDataOrSkipScreen).stateInWhileSubscribed(viewModelScope, null)

    // ui state and its helpers
    private val moods = checkInDetails.filterNotNull().map { it.listMoods }
        .stateInWhileSubscribed(viewModelScope, emptyList())
    private val journalEntry = checkInDetails.filterNotNull().map { it.checkIn.comment }
        .stateInWhileSubscribed(viewModelScope, "")

    /**
     * Rebuilt on every request; only its buildPrompt text is used.
     */
    private var currentReflection: PromptBuilder? = null
    /**
     * Kept so that the next request can cancel this collector before starting its own.
     */
    private var completionJob: Job? = null
    /**
     * One random id per view model instance, sent as ai_reflect_session_id with every analytics
     * event of this conversation.
     */
    internal val lastPrompt: String by lazy {
        UUID.randomUUID().toString()
    }

    private val reflectSummaryRepository = reflectSummaryRepository
    private val errorMessage = MutableStateFlow<String?>(null)
    internal val replyText = MutableStateFlow("")
    /**
     * The list the UI shows: messages without any SYSTEM-role entries.
     */
    private val prompts = messages.map { list -> list.filter { it.role != ChatRole.SYSTEM } }
        .stateInWhileSubscribed(viewModelScope, emptyList())
    /**
     * Reads true until the settings flow emits.
     */
    private val aiSetting =
        reflectRepository.observeAiSettings().map { it.isItalicTextEnabled }.stateInWhileSubscribed(viewModelScope, true)
    private val isLargeFont =
        dataStoreManager.getJournalingSettings().map { it.isLargeFontEnabled }.stateInWhileSubscribed(viewModelScope, true)
    /**
     * Null while no answer has come, the answer's finish reason on success, and STOP after an
     * error.
     */
    private val loadingState = MutableStateFlow<FinishReason?>(null)


    // State exposed to UI
    val uiState = ReflectWriteUiState(
        moods,
        journalEntry,
        mode,
        prompts,
        replyText,
        isLoading,
        loadingState,
        errorMessage,
        aiSetting,
        isLargeFont,
        ::setAction,
        ::replyPrompt,
        ::regenerateLastPrompt,
        ::deleteReflections,
        ::navigateToMentalHotlines,
        ::navigateToFeedback,
        ::navigateToSummary,
        ::popBackStack
    )

    internal var hasLoaded = false
    private var started = false

    private fun loadDataOrSkipScreen(details: CheckInAndDetails) {
        // This runs on every emission, but only the first gets past the flag. Later updates of the
        // check-in neither change checkInId nor start loading again.
        if (started) return
        started = true
        // Opened without a check-in (the quick action): the conversation belongs to the latest one.
        if (checkInId == 0L) checkInId = details.id
        // A stored conversation of this check-in is resumed; without one the AI asks its first question.
        viewModelScope.launch { LoadDataOrSkipScreen(details) }
    }

    private fun setAction(action: ReflectAction) {
        mode.update { action }
        // With an empty conversation, a mode change asks for a first question at once. clearError
        // is false here, so no lightbulb event is logged and a shown error stays. With messages
        // present only the mode changes, and the next request uses it.
        if (messages.value.isEmpty()) regenerateLastPrompt(action, false)
    }

    private fun replyPrompt(reply: String) {
        val details = checkInDetails.value ?: return
        // The answer and the follow-up it asks for are logged (counted before the reply is added).
        log.logEvent(
            AnalyticsEvent.AI_REFLECT_ANSWERED,
            mapOf(
                "ai_reflect_session_id" to lastPrompt,
                "ai_reflect_question_index" to countUserMessages() - 1,
                "ai_action" to AIPromptType.REFLECT,
            )
        )
        // Both events carry the same index. For example, with two non-blank user replies already
        // sent, the index is 1. The first event always reports REFLECT; this one reports the
        // current mode.
        log.logEvent(
            AnalyticsEvent.AI_REFLECT_FOLLOW_UP,
            mapOf(
                "ai_reflect_session_id" to lastPrompt,
                "ai_reflect_question_index" to countUserMessages() - 1,
                "ai_action" to toAiPromptType(mode.value),
            )
        )
        // The reply goes in as the prompt, so getAICompletion appends it to messages before
        // sending.
        getAICompletion(details, mode.value, OpenAiMessage(ChatRole.USER, ChatContent.TextContent(reply), null))
    }

    /**
     * User messages that are blank do not count.
     */
    fun countUserMessages(): Int {
        return messages.value.count { message ->
            message.role == ChatRole.USER &&
                    message.content.text().isNotBlank()
        }
    }

    private fun deleteReflections() {
        messages.update { emptyList() }
        viewModelScope.launch {
            // Storing the empty list goes through saveToRepo, so takeaways may also be reloaded
            // for it.
            ArrayList<OpenAiMessage>().saveToRepo()
        }
        // The conversation starts over: with no messages left, this asks for a new first question.
        askAgain()
    }

    private fun regenerateLastPrompt(action: ReflectAction, clearError: Boolean) {
        val details = checkInDetails.value ?: return
        // Asking again leaves the last question unanswered; the Regenerate menu (flag set) counts as
        // a lightbulb tap.
        val analyticValues = mapOf(
            "ai_reflect_session_id" to lastPrompt,
            "ai_reflect_question_index" to messages.value.lastIndex,
            "ai_action" to toAiPromptType(action),
        )
        // The question index is messages.lastIndex, which is -1 when the conversation is empty.
        log.logEvent(AnalyticsEvent.AI_REFLECT_NOT_ANSWERED, analyticValues)
        log.logEvent(AnalyticsEvent.AI_REFLECT_FOLLOW_UP, analyticValues)
        if (clearError) log.logEvent(AnalyticsEvent.AI_REFLECT_LIGHTBULB_TAPPED, null)
        if (clearError) errorMessage.update { null }
        // With a null prompt and messages present, the last message is dropped and asked for
        // again. With no messages, a first question is requested.
        getAICompletion(details, action, null)
    }

    /** A new request in the current mode that the user did not ask for (nothing logged). */
    private fun askAgain() {
        val details = checkInDetails.value ?: return
        errorMessage.update { null }
        getAICompletion(details, mode.value, null)
    }

    private fun navigateToMentalHotlines() {
        sendPrompt("mentalHotlines", false)
    }

    private fun navigateToFeedback() {
        sendPrompt("feedback", false)
    }

    /**
     * The route parameter carries the unsent reply text; a blank value adds nothing.
     */
    private fun navigateToSummary(route: String) {
        // The reply typed but not sent is stored last, so the conversation resumes with it.
        val pending = route.takeIf { it.isNotBlank() }?.let { OpenAiMessage(ChatRole.USER, ChatContent.TextContent(it), null) }
        // The copy means the summary handler gets its own ArrayList rather than the flow's list.
        viewModelScope.launch { NavigateToSummary(ArrayList(messages.value + listOfNotNull(pending))) }
    }

    // What the reflect-write handlers of app.flow use.
    internal val analytics: AnalyticsLogger get() = log
    internal val state: MutableStateFlow<ReflectAction> get() = mode

    internal suspend fun persistMessages(messages: ArrayList<OpenAiMessage>) = messages.saveToRepo()

    internal fun retryLastPrompt() = askAgain()

    internal fun requestAICompletion(details: CheckInAndDetails, action: ReflectAction, prompt: OpenAiMessage?) =
        getAICompletion(details, action, prompt)

    private fun getAICompletion(details: CheckInAndDetails, action: ReflectAction, prompt: OpenAiMessage?) {
        // Stops the collector of any earlier request, so a late result from it cannot append a
        // second answer.
        completionJob?.cancel()
        // If the prompt is not null, we are sending a user reply
        // otherwise we are requesting a new AI message regardless
        val prevMessages = when {
            // For example, [A1, U1, A2] plus the reply "ok" becomes [A1, U1, A2, ok], and the new
            // answer is appended after it.
            prompt != null -> messages.updateAndGet { messages -> messages + listOf(prompt) }

            // The last entry is dropped whatever its role. [A1, U1, A2] becomes [A1, U1], and the
            // new answer takes A2's place.
            messages.value.isNotEmpty() -> {
                //Regeneration. Remove Last
                messages.updateAndGet { messages ->
                    messages.dropLast(1)
                }
            }

            else -> emptyList()
        }

        // previousMessages is empty, so the built text covers only the check-in. The history
        // follows as separate messages.
        currentReflection = PromptBuilder(
            checkIn = details,
            previousMessages = emptyList()
        )

        // The request is sent in this order: the SYSTEM message, the built check-in prompt as a
        // USER message, then the kept history.
        val messagePrompt = listOf(
            OpenAiMessage(role = ChatRole.SYSTEM, content = ChatContent.SystemContent, finishReason = null),
            OpenAiMessage(
                role = ChatRole.USER, content = ChatContent.TextContent(
                    currentReflection?.buildPrompt() ?: ""
                ), finishReason = null
            )
        ) + prevMessages

        completionJob = reflectRepository.getCompletion(messagePrompt, toAiPromptType(action)).onEach { result ->
            when (result) {
                Resource.Loading -> {
                    isLoading.update { true }
                    // While waiting, the reply field shows the sent reply, or nothing when
                    // regenerating. Success clears it. Error leaves it, while the reply already
                    // sits in messages.
                    replyText.update { prompt?.content?.text() ?: "" }
                }

                is Resource.Success -> {
                    isLoading.update { (false) }
                    replyText.update { "" }
                    val newMessage = result.data

                    messages.update { messages ->
                        messages + listOf(newMessage)
                    }
                    loadingState.update { result.data.finishReason }
                    // Any non-null finish reason on a successful answer is logged as a failed
                    // moderation.
                    if (result.data.finishReason != null) {
                        log.logEvent(
                            AnalyticsEvent.AI_REFLECT_MODERATION_FAILED,
                            mapOf(
                                "ai_reflect_session_id" to lastPrompt,
                            )
                        )
                    }
                }

                is Resource.Error -> {
                    isLoading.update { (false) }
                    errorMessage.update { result.message }
                    // STOP here ends the loading state after an error, the same as a normal
                    // answer.
                    loadingState.update { FinishReason.STOP }
                }
            }
        }.launchIn(viewModelScope)
    }

    // Regenerates the takeaways first when needed, then stores the messages
    private suspend fun ArrayList<OpenAiMessage>.saveToRepo() {
        // Takeaways are checked against the messages about to be stored, and reloaded before the
        // save, both under the current checkInId.
        val regenerateTakeaways = reflectSummaryRepository.shouldRegenerateTakeaways(checkInId, this)
        if (regenerateTakeaways) {
            reflectSummaryRepository.loadTakeaway(checkInId)
        }
        reflectRepository.saveMessages(
            checkInId = checkInId,
            messages = this
        )
    }


    /**
     * Maps each of the five actions to the prompt type of the same name.
     */
    private fun toAiPromptType(type: ReflectAction): AIPromptType {
        return when (type) {
            ReflectAction.REFLECT -> AIPromptType.REFLECT
            ReflectAction.REFRAME -> AIPromptType.REFRAME
            ReflectAction.SUGGESTED_ACTIONS -> AIPromptType.SUGGESTED_ACTIONS
            ReflectAction.AFFIRMATIONS -> AIPromptType.AFFIRMATIONS
            ReflectAction.THINKING_TRAPS -> AIPromptType.THINKING_TRAPS
        }
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        stateHolder.popBackStack(route, inclusive)
    }

    /**
     * Delegates to stateHolder, which owns the pending event until onNavigationHandled is called.
     */
    override val navigationEvents: StateFlow<NavigationEvent?> get() {
        return stateHolder.navigationEvents
    }

    override fun onNavigationHandled(event: NavigationEvent) {
        stateHolder.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = stateHolder.navigateTo(route, popUpToStart)

    /**
     * Both overloads would otherwise have the same JVM signature, because String and String?
     * compile to one type.
     */
    @JvmName("popBackStackTo")
    fun popBackStack(route: String, inclusive: Boolean) {
        stateHolder.popBackStack(route, inclusive)
    }
}
