/*
 * Builds the UI state for a screen that shows one friend's shared check-in, and handles that
 * screen's reaction, reply and back actions. The friend flow from the share host becomes a
 * check-in-with-details value, and sits alongside a map of emoji groups and a shared-transition
 * element decoded from saved state; each is held as a StateFlow in viewModelScope with an initial
 * value. Reactions and replies start repository flows on the IO dispatcher. Navigation requests go
 * through a private event sender, which the screen reads and then acknowledges.
 */
package org.lanmenia.telviren.screens.home.friends.home.sharedDetail

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import app.checkin4.CheckInShareHost
import app.groups.GroupRepository
import analytics.AnalyticsLogger
import app.share.stateInWhileSubscribed
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.repository.GroupSource
import java.time.ZoneId
import app.util.BaseViewModel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import org.lanmenia.telviren.data.local.entity.CheckIn
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails
import org.lanmenia.telviren.data.local.entity.CustomTagEntity
import org.lanmenia.telviren.data.local.entity.TagTypeEnum
import app.data.converter.Friend
import org.lanmenia.telviren.util.SharedTransitionElement
import java.time.OffsetDateTime

class FriendShareDetailViewModel(
    private val groupRepository: GroupRepository,
    sharedFriendRepository: CheckInShareHost,
    emojiRepository: GroupSource,
    val log: AnalyticsLogger,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<FriendShareDetailViewModel.ViewEvent>(),
    NavigationHost {
    /**
     * Holds the pending navigation event; every NavigationHost member below delegates to it.
     */
    private val navEventSender = NavEventSender()

    sealed class ViewEvent {
        data object OnReactTOFeelingFinished : ViewEvent()
    }

    /**
     * Unknown keys in the saved transition JSON are skipped instead of failing the decode; any
     * other decode error ends the flow at the catch, so the transition keeps its last value, or
     * UNDEFINED if none was decoded.
     */
    private val json = Json(builderAction = JsonConfigurator)

    private object JsonConfigurator : (JsonBuilder) -> Unit {
        override fun invoke(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
        }
    }

    // the shared transition arrives as a JSON string in the saved state; decoding errors are reported
    private val sharedTransitionFlow = savedStateHandle.getStateFlow<String?>("sharedTransition", null)
        .filterNotNull()
        .map { encoded -> json.decodeFromString(SharedTransitionElement.Companion.serializer(), encoded) }
        .catch { e -> FirebaseCrashlytics.getInstance().recordException(e) }
        .stateInWhileSubscribed(
            scope = viewModelScope,
            initialValue = SharedTransitionElement.UNDEFINED
        )

    /**
     * Shared by both the friend and checkInDetail state, so the host's flow is turned into a
     * StateFlow once here.
     */
    private val sharedFriendFlow = sharedFriendRepository
        .state
        .stateInWhileSubscribed(scope = viewModelScope, initialValue = null)

    val state: FriendShareDetailUiState = FriendShareDetailUiState(
        eventsFLow = eventFlow,
        friend = sharedFriendFlow,
        checkInDetail = sharedFriendFlow
            .filterNotNull()
            .map { friendCheckIn: Friend ->
                val mood = friendCheckIn.friendLastCheckInMoods.firstOrNull()
                // second mood, if any
                val secondMood = friendCheckIn.friendLastCheckInMoods.getOrNull(1)
                // convert the friend's tags to CustomTagEntities
                val tagEntities: List<CustomTagEntity> =
                    friendCheckIn.tags.map { tag -> CustomTagEntity(name = tag, type = TagTypeEnum.WHAT) }
                // A check-in with no moods produces null detail, the same as the initial value.
                // For moods [A, B], mood is A and secondMood is B; for [A], secondMood is null.
                if (mood == null) {
                    return@map null
                }
                // When sharedAt is missing, createdAt falls back to the current time, and a
                // missing image URL becomes an empty string. A present sharedAt is placed in the
                // device's default zone before being turned into an OffsetDateTime. Every tag gets
                // the WHAT type.
                return@map CheckInAndDetails(
                    checkIn = CheckIn(
                        moodId = mood.id,
                        secondMoodId = secondMood?.id,
                        photoUri = friendCheckIn.getCheckInImageUrl() ?: "",
                        createdAt = friendCheckIn.sharedAt?.atZone(ZoneId.systemDefault())?.toOffsetDateTime() ?: OffsetDateTime.now(),
                        comment = friendCheckIn.comment
                    ),
                    mood = mood,
                    secondMood = secondMood,
                    selectedTags = tagEntities,
                    weatherInfo = null
                )
            }
            .stateInWhileSubscribed(scope = viewModelScope, initialValue = null),
        groupedEmojis = emojiRepository.observeGroups()
            .flowOn(Dispatchers.IO)
            .stateInWhileSubscribed(scope = viewModelScope, initialValue = mapOf()),
        sharedTransition = sharedTransitionFlow,
        onReactToFeeling = ::onReactToFeeling,
        onReplyToFeeling = ::onReplyToFeeling,
        onBackClick = ::onNavigateBack
    )

    override fun popBackStack(route: String?, inclusive: Boolean) {
        navEventSender.popBackStack(route, inclusive)
    }

    /**
     * The getter returns the sender's flow on every read, so no copy is kept here.
     */
    override val navigationEvents: StateFlow<NavigationEvent?> get() =
        navEventSender.navigationEvents

    override fun onNavigationHandled(event: NavigationEvent) {
        navEventSender.onNavigationHandled(event)
    }

    override fun navigateTo(route: String, popUpToStart: Boolean) = navEventSender.navigateTo(route, popUpToStart)

    /**
     * Sends the chosen emoji key for the friend's last check-in. Each value the repository flow
     * emits is passed to a handler built from the friend, the reaction and this view model. The
     * flow runs on IO inside viewModelScope, so it stops when the view model is cleared.
     */
    private fun onReactToFeeling(friend: Friend, reaction: String){
        val friendCheckInId: String? = friend.friendCheckInId
        // With a null or blank check-in id nothing is sent and the screen gets no signal.
        if (!friendCheckInId.isNullOrBlank()) {
            groupRepository.reactToFeeling(
                friendUid = friend.documentId,
                ownerUid = friend.uid,
                friendCheckInId = friendCheckInId,
                emojiKey = reaction
            ).onEach {
                (ReactToFeelingSuspendLambda(friend, reaction, this@FriendShareDetailViewModel, null) as suspend (Any?) -> Unit)(it)
            }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
        }
    }


    /**
     * Works like onReactToFeeling but sends reply text. The same null or blank check-in id rule
     * applies, and each emitted value goes to the reply handler.
     */
    private fun onReplyToFeeling(friend: Friend, replyText: String){
        val friendCheckInId: String? = friend.friendCheckInId
        if (!friendCheckInId.isNullOrBlank()) {
            groupRepository.replyToFeeling(
                friendUid = friend.documentId,
                ownerUid = friend.uid,
                friendCheckInId = friendCheckInId,
                replyText = replyText
            ).onEach {
                (ReplyToFeelingSuspendLambda(friend, replyText, this@FriendShareDetailViewModel, null) as suspend (Any?) -> Unit)(it)
            }.flowOn(Dispatchers.IO).launchIn(viewModelScope)
        }
    }

    /**
     * A null route with inclusive false asks the sender to pop just the current screen.
     */
    private fun onNavigateBack(){
        popBackStack(null, false)
    }

}
