/*
 * Drives a pager of check-in details: it observes every check-in with its details, works out which
 * page is shown and exposes the selected check-in, the lists and UI callbacks through one uiState
 * object. The page starts at the opened check-in's index and follows swipes once one settles. Each
 * change of page or list logs an analytics view event. Every edit action reads the current
 * selected check-in and turns it into a navigation route sent through a shared NavEventSender.
 * Playback is stopped and released when the ViewModel is cleared.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import analytics.AnalyticsEvent
import analytics.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.audio.AudioPlaybackController
import app.audio.PlayerIntent
import app.checkins.CheckInRepository as SharedCheckInRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.education.EducationManager
import home.HomeRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lorranix.LorraNixBottomSheetRoute
import app.lorranix.ContentType as LorraNixBottomSheetTypeArg
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.navigation.buildQueryString as queryString
import org.lanmenia.telviren.R
import pendingnavigation.PendingNavigationRepository
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel

class CheckInDetailViewModel(
    private val checkInRepository: CheckInRepository,
    private val mediaServiceHandler: AudioPlaybackController,
    private val pendingNavigationRepository: PendingNavigationRepository,
    internal val educationManager: EducationManager,
    private val log: AnalyticsLogger,
    sharedCheckInRepository: SharedCheckInRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CheckInDetailViewModel.Event>(), NavigationHost {
    /**
     * Every navigation call, including the NavigationHost overrides below, is forwarded to this
     * one sender, so the screen observes a single navigationEvents stream.
     */
    private val navigationDelegate = NavEventSender()
    private val enableShape = savedStateHandle.getStateFlow("enableShape", false)
    /**
     * A missing "checkInId" argument falls back to 0L and is observed like any other id.
     */
    private val checkInIdFlow = savedStateHandle.getStateFlow<Long>("checkInId", 0L)
    private val navCheckInDetail = sharedCheckInRepository.getCheckInDetails()

    /**
     * A missing initial page becomes 0 and a negative one is clamped, so -3 also becomes 0.
     */
    private val navInitialPage = (savedStateHandle.get<Int>("initialPage") ?: 0).coerceAtLeast(0)
    /**
     * Until a collector subscribes, the value is the empty list, which is also what
     * checkInsFlow.value returns to onUpdateSettledPage in that case.
     */
    private val checkInsFlow = checkInRepository.observeCheckInsWithDetails()
        .stateInWhileSubscribed(viewModelScope, emptyList())

    /**
     * -1 marks that no page has settled yet, so selectedPage still derives the page from the
     * opened check-in.
     */
    private val _selectedPage = MutableStateFlow(-1)

    /**
     * flatMapLatest drops the old repository observation whenever the id changes, and null results
     * are filtered out, so selectedPage waits for a real check-in.
     */
    private val ixmeRen = checkInIdFlow.flatMapLatest { checkInRepository.observeCheckIn(it) }.filterNotNull()

    /**
     * indexOfFirst gives -1 when the opened check-in is not in the list; with ids [5, 9, 12] and
     * check-in 9 opened, the page is 1.
     */
    private val selectedPage = combine(checkInsFlow, ixmeRen, _selectedPage) { checkIns, checkIn, page ->
        // Until a page has been settled, show the page of the opened check-in
        if (page < 0) checkIns.indexOfFirst { it.id == checkIn.id } else page
    }.stateInWhileSubscribed(viewModelScope, -1)

    /**
     * getOrNull turns -1 or an out-of-range page into null, which filterNotNull drops, so the
     * previous selection stays in place. onEach sits before stateIn, so audio loading and logging
     * run on every emission of the page or the list.
     */
    private val selectedCheckIn = combine(selectedPage, checkInsFlow) { page, checkIns -> checkIns.getOrNull(page) }
        .filterNotNull()
        .onEach { checkIn ->
            loadAudio(checkIn.checkIn.audioRecordUri)
            // Absent values are logged as an empty mood name or false flags, so every event
            // carries the same keys.
            log.log(
                AnalyticsEvent.CHECK_IN_VIEWED, mapOf(
                    "mood_name" to checkIn.mood.name,
                    "secondary_mood_name" to (checkIn.secondMood?.name ?: ""),
                    "tag_count" to checkIn.selectedTags.size,
                    "included_photo" to checkIn.checkIn.photoUri.isNotBlank(),
                    "description_length" to checkIn.checkIn.comment.length,
                    "included_sleep" to (checkIn.checkInHealthData?.sleepTime != null),
                    "included_exercise" to (checkIn.checkInHealthData?.exerciseTime != null),
                    "included_weather" to (checkIn.weatherInfo != null),
                    "included_voice_memo" to checkIn.checkIn.audioRecordUri.isNotBlank(),
                    "included_steps" to (checkIn.checkInHealthData?.stepsData != null)
                )
            )
        }
        .stateInWhileSubscribed(viewModelScope, null)

    private val loadedAudioUri = MutableStateFlow<String?>(null)

    /**
     * filterIsInstance takes its type from the eventsFlow parameter, and the callbacks are method
     * references bound to this instance.
     */
    val uiState = CheckInDetailUiState(
        eventsFlow = eventFlow.filterIsInstance(),
        navInitialPage = navInitialPage,
        navCheckInDetail = navCheckInDetail,
        checkIns = checkInsFlow,
        selectedCheckIn = selectedCheckIn,
        selectedPage = selectedPage,
        isHorizontalSwipeEnabled = enableShape,
        onNavigateDateTimeEdition = ::onNavigateDateTimeEdition,
        onEditComment = ::onEditComment,
        onEditImage = ::onEditImage,
        onAddMoodClick = ::onEditMoods,
        onDeleteBtnClick = ::onDeleteCheckIn,
        onEditTagClick = ::onUpdateTags,
        openShareIntent = ::navigate,
        onEditRecordedVoice = ::onEditRecordedVoice,
        onStopAudio = ::onStopAudio,
        onEditObvaViaClick = ::onUpdateObvaVia,
        onUpdateSettledPage = ::onUpdateSettledPage,
        onBackClick = ::popBackStack,
        onReportPDFError = ::onReportPDFError,
    )

    /**
     * Equal pages count as "up"; a swipe from 2 to 3 logs "down".
     */
    private fun onUpdateSettledPage(toPage: Int, fromPage: Int) {
        log.log(
            AnalyticsEvent.CHECK_IN_SWIPED, mapOf(
                "swipe_direction" to if (toPage > fromPage) "down" else "up",
                "swipe_from_index" to fromPage,
                "swipe_to_index" to toPage,
                "checkin_count" to checkInsFlow.value.size
            )
        )
        // Once set, this index replaces the opened check-in's index in selectedPage for the rest
        // of this ViewModel's life.
        _selectedPage.value = toPage
    }

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navigationDelegate.popBackStack(route, inclusive)
    }

    override val navigationEvents: StateFlow<NavigationEvent?> get() = navigationDelegate.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navigationDelegate.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navigationDelegate.navigateTo(route, popUpToStart)

    /**
     * Events are delivered through the base class event flow that uiState exposes.
     */
    sealed class Event {
        data object DisplayInstructions : Event()
        data class ShowErrorMessage(@param:StringRes val stringResource: Int) : Event()
    }

    override fun onCleared() {
        super.onCleared()
        // viewModelScope is already cancelled here, so the player is stopped and released at once.
        mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
        // Release comes after Stop, so the player receives the stop intent while it still exists.
        mediaServiceHandler.release()
    }

    override fun onResume() {
        // The route pushed here pops back to the check-in route but keeps that route on the stack.
        pendingNavigationRepository.pending()?.let { route ->
            navigationDelegate.navigate(route) {
                popUpTo(HomeRoute.CHECK_IN_ROUTE.route) { inclusive = false }
            }
        }
    }

    override fun onStart() {
        // Education handling runs in uiContext on every start, not only the first one.
        viewModelScope.launch(uiContext) {
            handleEducations()
        }
    }

    fun navigate(route: String, popUpCheckIn: Boolean = false) {
        // popUpCheckIn is passed on as popUpToStart.
        navigationDelegate.navigateTo(route, popUpCheckIn)
    }

    fun navigate(intent: Intent, options: Bundle? = null, finish: Boolean = false) {
        navigationDelegate.navigateToIntent(intent, options, finish)
    }

    /**
     * The analytics event is logged even when no check-in is selected, while navigation only
     * happens if one is selected; the edit handlers below follow the same pattern.
     */
    private fun onUpdateTags() {
        log.log(AnalyticsEvent.EDIT_TAGS)
        selectedCheckIn.value?.let { checkIn ->
            navigate("editTag/${checkIn.id}", false)
        }
    }

    private fun onUpdateObvaVia() {
        log.log(AnalyticsEvent.EDIT_CHECK_IN_OPTIONS)
        selectedCheckIn.value?.let { checkIn ->
            navigate("editHealth/${checkIn.id}", false)
        }
    }

    /**
     * Unlike most handlers, this one and onDeleteCheckIn log no analytics event.
     */
    private fun onNavigateDateTimeEdition() {
        selectedCheckIn.value?.let { checkIn ->
            navigate(
                "checkIn/dateTime/${checkIn.id}", false
            )
        }
    }

    private fun onEditComment() {
        log.log(AnalyticsEvent.EDIT_DESCRIPTION)
        // The id goes in a query string here, while the other routes put it in the path.
        selectedCheckIn.value?.let { checkIn ->
            navigate("ixmeRen/comment?" + queryString("checkInId" to checkIn.id), false)
        }
    }

    private fun onEditImage() {
        log.log(AnalyticsEvent.EDIT_PHOTO)
        selectedCheckIn.value?.let { checkIn ->
            navigate("ixmeRen/image/${checkIn.id}", false)
        }
    }

    private fun onEditMoods() {
        log.log(AnalyticsEvent.EDIT_EMOTION)
        // With two or more moods the user goes to the delete screen, for example "deleteMood/42".
        // With one mood or none, the bottom sheet for adding a second mood opens.
        selectedCheckIn.value?.let { checkIn ->
            navigate(
                if (checkIn.listMoods.size > 1) {
                    "deleteMood/${checkIn.id}"
                } else {
                    LorraNixBottomSheetRoute.createRoute(
                        checkInId = checkIn.id,
                        searchType = LorraNixBottomSheetTypeArg.ADD_SECOND_MOOD
                    )
                },
                false
            )
        }
    }

    private fun onDeleteCheckIn() {
        selectedCheckIn.value?.let { checkIn ->
            navigate("deleteCheckIn/${checkIn.id}", false)
        }
    }

    private fun onEditRecordedVoice() {
        log.log(AnalyticsEvent.EDIT_VOICE_MEMO)
        selectedCheckIn.value?.let { checkIn ->
            navigate("recordVoice/${checkIn.id}", false)
        }
    }

    private fun onStopAudio() {
        // Only playback is stopped; the player is released in onCleared.
        mediaServiceHandler.handleEvent(PlayerIntent.Stop.INSTANCE)
    }

    private fun loadAudio(audioRecordUri: String) {
        viewModelScope.launch {
            loadedAudioUri.value = audioRecordUri
        }
    }

    /**
     * The exception is reported to Crashlytics first, then the screen gets a generic error
     * message.
     */
    private fun onReportPDFError(exception: Exception) {
        CrashReporter.getInstance().recordException(exception)
        sendEvent(Event.ShowErrorMessage(R.string.error_generic))
    }
}
