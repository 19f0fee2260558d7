/*
 * Drives a survey screen: it loads a survey whose id comes from saved state, tracks the current
 * step and the answers per question, and exposes derived flows plus callbacks through
 * SurveyUiState. The survey load in init fills surveyState and seeds answers with one empty entry
 * per question. currentQuestion and currentSurveyOptionsData are then derived from surveyState,
 * step and answers. The callbacks change answers only by putting a new map into the StateFlow, and
 * nextQuestion either moves step forward or, on the last step, submits every answer. One-time
 * screen events for loading, submitting, has-answer, errors and auto-advance go out through
 * sendEvent.
 */
package org.lanmenia.telviren.screens.settings.research.survey

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import app.data.LocationRepository
import app.location.LocationClient
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.remote2.Resource
import app.repository.StringResources
import app.share.stateInWhileSubscribed
import app.survey.SurveyQuestionRepository
import app.util.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.R
import org.lanmenia.telviren.data.remote.model.SurveyQuestionRemote
import org.lanmenia.telviren.data.remote.model.SurveyQuestionType
import org.lanmenia.telviren.data.remote.model.SurveyRemote
import app.location.LocationState
import network.NetworkResult
import survey.SurveyAnswer
import survey.SurveyAnswerWrapper
import survey.SurveyFlowCollector
import org.lanmenia.telviren.screens.settings.research.survey.SurveyAnswer as SurveyOptionsData

class SurveyViewModel(
    private val surveyQuestionRepository: SurveyQuestionRepository,
    private val locationRepository: LocationRepository,
    private val locationClient: LocationClient,
    internal val resourceManager: StringResources,
    internal val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel<SurveyViewModel.UiEvent>(), NavigationHost by NavEventSender() {

    /**
     * A missing "id" falls back to an empty string, which is still passed to getSurvey in init.
     */
    private val surveyId = savedStateHandle.get<String>("id") ?: ""

    /**
     * Underlying data source for the current question
     */
    private val step = MutableStateFlow(0)

    /**
     * Current survey and questions
     */
    private val surveyState = MutableStateFlow<Resource<SurveyRemote>>(Resource.Loading)

    /**
     * The question count of a loaded survey, otherwise 1, raised to at least 1 so that
     * nextQuestion's bound `questionCount - 1` is never negative. A loaded survey with 0 questions
     * yields 1, so step 0 counts as the last step and next submits at once.
     */
    private val questionCount = surveyState
        .map { state ->
            if (state is Resource.Success) {
                state.data.questions.size
            } else 1
        }
        .map { count ->
            if (count < 1) 1 else count
        }
        .stateInWhileSubscribed(viewModelScope, initialValue = 1)

    /**
     * `step` must stay below the number of loaded questions, or no new question is emitted. While
     * loading or after an error the last emitted question stays current, because nulls are
     * filtered out. Before any question arrives, an empty SurveyQuestionRemote is shown.
     */
    private val currentQuestion = combine(surveyState, step) { state, index ->
        when (state) {
            Resource.Loading -> null
            is Resource.Success -> state.data.questions.getOrNull(index)
            is Resource.Error -> null
        }
    }.filterNotNull()
        .stateInWhileSubscribed(viewModelScope, initialValue = SurveyQuestionRemote())

    private val answers =
        MutableStateFlow<Map<String, SurveyAnswerWrapper>>(emptyMap())

    /**
     * Turns the stored answers of the current question into the selection shape its question type
     * needs. A question with no map entry is treated as having no answers.
     */
    private val currentSurveyOptionsData: StateFlow<SurveyOptionsData> =
        answers
            .combine(currentQuestion) { answerMap, question ->
                val currentAnswers = answerMap[question.id]?.answers ?: emptyList()
                when (question.questionType) {
                    SurveyQuestionType.RADIO -> {
                        SurveyOptionsData.SingleSelection(currentAnswers.firstOrNull())
                    }

                    SurveyQuestionType.CHECKBOX -> {
                        SurveyOptionsData.MultipleSelection(currentAnswers)
                    }

                    SurveyQuestionType.PICKER -> {
                        // Finds the index of the option matching the first stored answer. With
                        // options a, b, c and answer b this gives 1. With no match or no answer,
                        // indexOfFirst returns -1, which becomes 0, so the slider starts on the
                        // first option. With null options the value stays null.
                        val selectedIndicator =
                            question.options?.indexOfFirst {
                                it.id == currentAnswers.firstOrNull()?.optionId
                            }
                        SurveyOptionsData.SliderAnswer(selectedIndicator?.let { if (it < 0) 0 else it })
                    }

                    SurveyQuestionType.POSTAL_CODE -> {
                        SurveyOptionsData.OptionAnswer(currentAnswers.firstOrNull())
                    }

                    SurveyQuestionType.UNDEFINED -> {
                        SurveyOptionsData.NoSelection
                    }
                }
            }
            .onEach {
                // Reports whether the question counts as answered. A picker always counts, because
                // its slider always has a position. RADIO and UNDEFINED send nothing here. These
                // events fire only while the state is being collected.
                if (it is SurveyOptionsData.MultipleSelection) {
                    sendEvent(UiEvent.SetHasAnswerEvent(it.selectedOptions.isNotEmpty()))
                } else if (it is SurveyOptionsData.OptionAnswer) {
                    sendEvent(UiEvent.SetHasAnswerEvent(it.selectedOption != null))
                } else if (it is SurveyOptionsData.SliderAnswer) {
                    sendEvent(UiEvent.SetHasAnswerEvent(true))
                }
            }
            .stateInWhileSubscribed(viewModelScope, initialValue = SurveyOptionsData.NoSelection)

    /**
     * Bundles the read-only flows and the callbacks for the screen. eventFlow is inherited from
     * BaseViewModel.
     */
    val uiState = SurveyUiState(
        currentQuestion = currentQuestion,
        currentQuestionIndex = step,
        totalQuestions = questionCount,
        currentSurveyOptionsData = currentSurveyOptionsData,
        eventsFlow = eventFlow,
        onSelectOption = ::onSelectOption,
        onRemoveCustomOption = ::onRemoveCustomOption,
        onFetchPostalCode = ::fetchPostalCode,
        onPreviousQuestion = ::previousQuestion,
        onNextQuestion = ::nextQuestion,
        onNavBackClick = { popBackStack() },
    )

    /**
     * On the first question, back leaves the screen instead of moving step below 0.
     */
    private fun previousQuestion() {
        if (step.value > 0) {
            step.update { it - 1 }
        } else {
            popBackStack(null, false)
        }
    }

    /**
     * With 3 questions, steps 0 and 1 log SURVEY_STEP_COMPLETED and advance, and step 2 submits.
     * Nothing is submitted while the survey is not loaded, when data is null. Each result emitted
     * by submit is handed to SendSurveyAnswersCoroutine together with this view model.
     */
    private fun nextQuestion() {
        if (step.value < questionCount.value - 1) {
            log.log(AnalyticsEvent.SURVEY_STEP_COMPLETED, null)
            step.update { it + 1 }
        } else {
            val submittedSurvey = surveyState.value.data
            val submittedAnswers = answers.value
            if (submittedSurvey != null) {
                surveyQuestionRepository.submit(submittedSurvey.id, submittedSurvey.version, submittedAnswers)
                    .onEach {
                        SendSurveyAnswersCoroutine(it, this@SurveyViewModel)()
                    }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * The local `answers` list shadows the property, so `this.answers` is the StateFlow. Only the
     * first answer with a matching optionId is removed. When none matches, remove(null) changes
     * nothing, but the entry is still written back, and an absent question gets an empty wrapper
     * with an empty title.
     */
    private fun onRemoveCustomOption(questionId: String, optionId: String) {
        val questionAnswers = answers.value[questionId]
        val answers = ((questionAnswers?.answers ?: emptyList()).toMutableList())
        val answer = answers.firstOrNull { it.optionId == optionId }
        answers.remove(answer)
        val index = this.answers.value.toMutableMap()
        index[questionId] =
            SurveyAnswerWrapper(questionAnswers?.titleQuestion ?: "", answers)
        this.answers.update { index }
    }

    /**
     * Shows loading, takes a single location update, reverse-geocodes it through
     * locationRepository, and writes the postcode into the answer for this option. Responses that
     * are not successful, or that carry no postcode, are ignored.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun fetchPostalCode(questionId: String, optionId: String) {
        sendEvent(UiEvent.SetLoadingEvent(true))
        SurveyFlowCollector(
            locationClient.locationUpdates(1)
                .take(1)
                .catch {
                    // On a location error loading is cleared and the flow ends without emitting,
                    // so no lookup runs.
                    sendEvent(UiEvent.SetLoadingEvent(false))
                }
                // With location off (UnavailableServices) loading is cleared and a NoOpEvent sent.
                .onEach(SurveyFetchPostalCodeResultHandler(this, null) as suspend (LocationState) -> Unit)
                .onEach {
                    // Runs after the result handler for the one location taken, so loading is
                    // cleared whatever the handler did.
                    sendEvent(UiEvent.SetLoadingEvent(false))
                },
        )
            .flatMapLatest { coordinate ->
                locationRepository.fetchLocationResult((coordinate as LocationState.LocationAvailable).location.latitude, coordinate.location.longitude)
                    .onEach { resource ->
                        val postcode = (resource as? NetworkResult.Success)?.data?.address?.postCode ?: return@onEach
                        // The update works on a copy of the map and assigns it at the end, so the
                        // StateFlow sees a new value and emits.
                        val merge = answers.value.toMutableMap()
                        val element = (merge[questionId]?.answers ?: emptyList()).ifEmpty { listOf(SurveyAnswer(optionId, "", null)) }
                        val updatedSurveyWrapper =
                            SurveyAnswerWrapper(
                                answers = element.map {
                                    // Only an answer that is already stored with this optionId
                                    // gets the postcode. With no answer stored yet, one is made
                                    // for this optionId first.
                                    if (it.optionId == optionId)
                                        // The postcode is stored as both the display text and the
                                        // custom value.
                                        it.copy(text = postcode, customValue = postcode)
                                    else
                                        it
                                },
                                titleQuestion = merge[questionId]?.titleQuestion ?: "",
                            )
                        merge[questionId] = updatedSurveyWrapper
                        answers.value = merge
                    }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Checkbox questions toggle the option by equality: [a] plus b gives [a, b], and selecting a
     * again gives [b]. Other types replace the list with the single selection. The type is read
     * from currentQuestion, not looked up by questionId.
     */
    private fun onSelectOption(questionId: String, selectedOption: SurveyAnswer) {
        val questionAnswers = answers.value[questionId]
        val answers = (questionAnswers?.answers ?: emptyList())

        // The local `answers` is a list, so the map is reached through `this.answers`.
        val filteredAnswer = if (currentQuestion.value.questionType == SurveyQuestionType.CHECKBOX) {
            val filtered = answers.toMutableList()
            if (selectedOption in filtered) {
                filtered.remove(selectedOption)
            } else {
                filtered.add(selectedOption)
            }
            filtered
        } else {
            listOf(selectedOption)
        }
        val index = this.answers.value.toMutableMap()
        index[questionId] =
            SurveyAnswerWrapper(questionAnswers?.titleQuestion ?: "", filteredAnswer)
        this.answers.update { index }

        // A radio choice advances automatically by asking the screen to go to the next question.
        if (currentQuestion.value.questionType == SurveyQuestionType.RADIO) {
            sendEvent(UiEvent.OnNextQuestion)
        }
    }

    /** Sends a one-time event to the screen (SendSurveyAnswersCoroutine's results). */
    internal fun sendUiEvent(event: UiEvent) = sendEvent(event)

    /**
     * Runs after the property initializers above, because Kotlin runs initializers and init blocks
     * in declaration order. flowOn(IO) also moves the onEach below onto IO, since onEach sits
     * upstream of it.
     */
    init {
        surveyQuestionRepository.getSurvey(surveyId)
            .onEach {
                // Every emission, including Loading and Error, replaces surveyState.
                // currentQuestion still keeps its last question, because it filters out nulls.
                surveyState.update { _ -> it }
                when (it) {
                    is Resource.Loading -> sendEvent(UiEvent.SetSubmittingEvent(true))
                    is Resource.Success -> {
                        val data = it.data
                        // Every Success resets answers to one empty wrapper per question id,
                        // titled with the question title. Any answers chosen before a repeated
                        // Success are discarded.
                        val questionAnswers = data.questions.associate { q ->
                            q.id to SurveyAnswerWrapper(q.title, emptyList())
                        }
                        answers.update { questionAnswers }
                        sendEvent(UiEvent.SetSubmittingEvent(false))
                    }
                    is Resource.Error -> {
                        // The error message is sent before submitting is cleared.
                        sendEvent(UiEvent.ShowErrorEvent(resourceManager.getString(R.string.survey_error)))
                        sendEvent(UiEvent.SetSubmittingEvent(false))
                    }
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)

        // Request a location up front, retrying up to two times and ignoring failures
        locationClient.locationUpdates(1)
            .retryWhen { _, attempt -> attempt < 2 }
            .catch { }
            .launchIn(viewModelScope)
    }

    /**
     * One-time events that the screen consumes through eventFlow. Each event carries at most one
     * value.
     */
    sealed class UiEvent {
        object NoOpEvent : UiEvent()
        class SetLoadingEvent(val loading: Boolean = true) : UiEvent()
        class SetSubmittingEvent(val submitting: Boolean = true) : UiEvent()
        data object OnNextQuestion : UiEvent()
        class ShowErrorEvent(val message: String) : UiEvent()
        class SetHasAnswerEvent(val hasAnswer: Boolean) : UiEvent()
        data object ShowLoadingDialog : UiEvent()
    }
}
