/*
 * Backs a bottom sheet that splits the signed-in user's accepted friends by whether they hold the
 * latest check-in, and shares that check-in with one friend on request. The current user's id
 * drives a friends query. Successful results are filtered to accepted friendships and sorted
 * newest share first. That list is combined with the latest timed check-in to fill two state
 * flows. Those flows, the loading flag and two callbacks go to the UI as one state object, while
 * navigation requests are forwarded to a sender that exposes the events the host consumes.
 */
package org.lanmenia.telviren.screens.home.friends.home.myfeeling

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import org.lanmenia.telviren.screens.home.checkin.share.ShareCheckInMode as ShareVisibility
import app.friends2.ShareCheckInContinuation
import app.friends2.MyFeelingBottomSheetUiState
import app.groups.GroupRepository
import app.navigation.NavEventSender
import app.navigation.NavigationEvent
import app.navigation.NavigationHost
import app.remote2.Resource
import app.repository.CheckInRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import app.mood2.toEpochMillis
import auth.user.AuthUserService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.update
import app.data.converter.Friend
import app.data.converter.FriendshipStatus
import org.lanmenia.telviren.data.models.LoggedUser

/**
 * Observes all accepted friends and the latest check-in, then partitions the
 * friends into two groups for display:
 * - Sharing: friends whose lastCheckInId matches the latest check-in (already sharing)
 * - Others: all remaining friends (not yet shared)
 */
internal class MyFeelingBottomSheetViewModel(
    private val groupRepository: GroupRepository,
    internal val log: AnalyticsLogger,
    checkInRepository: CheckInRepository,
    authUserService: AuthUserService,
) : BaseViewModel<Unit>(), NavigationHost {

    /**
     * Holds the navigation events; each NavigationHost member below only forwards to it, so the
     * screen collects navigationEvents to act on them.
     */
    private val sheetDelegate = NavEventSender()

    override fun popBackStack(route: String?, inclusive: Boolean) = sheetDelegate.popBackStack(route, inclusive)
    override fun onNavigationHandled(event: NavigationEvent) = sheetDelegate.onNavigationHandled(event)

    override fun navigateTo(route: String, popUpToStart: Boolean) = sheetDelegate.navigateTo(route, popUpToStart)
    override val navigationEvents get() = sheetDelegate.navigationEvents

    /**
     * Null until the auth service emits; the friends query skips null users and users with a blank
     * uuid, and sharing is blocked while no usable uuid is present.
     */
    private val currentUser = authUserService.observeCurrentUser().stateInWhileSubscribed<LoggedUser?>(
        scope = viewModelScope,
        initialValue = null,
    )

    // Only check-ins with a creation time are considered.
    private val checkInDetails = checkInRepository.observeLatestCheckInDetails()
            .map { it?.takeIf { d -> d.checkIn?.localCreatedAt?.toEpochMillis() != null } }.stateInWhileSubscribed(
        scope = viewModelScope,
        initialValue = null,
    )

    /**
     * Written by the combine in init on each friends or check-in update, and exposed to the UI
     * through sheetContent.
     */
    val matchingFriends = MutableStateFlow<List<Friend>>(emptyList())
    val otherFriends = MutableStateFlow<List<Friend>>(emptyList())

    init {
        val sortedFriends = currentUser
            .filterNotNull()
            .filter { it.uuid.isNullOrBlank().not() }
            .flatMapConcat { user -> groupRepository.observeFriends(userId = user.uuid ?: "") }
            .mapLatest { resource ->
                when (resource) {
                    is Resource.Success -> resource.data
                        .filter { it.status == FriendshipStatus.ACCEPTED }
                        .sortedByDescending { it.sharedAt }
                    else -> emptyList()
                }
            }
        // Any non-success Resource maps to an empty list, and empty lists are dropped here, so the
        // partition waits for the first non-empty friends result.
        val friendsFlow = sortedFriends.filter { it.isNotEmpty() }

        // Partition on each update of friends or the current check-in.
        combine(friendsFlow, checkInDetails) { allFriends, details ->
            val checkInId = details?.checkIn?.uuid
            // When no check-in is loaded, checkInId is null and no friend counts as
            // matching. Each friend lands in exactly one list, keeping the
            // newest-sharedAt-first order.
            matchingFriends.update { allFriends.filter { checkInId != null && it.myLastCheckInId == checkInId } }
            otherFriends.update { allFriends.filter { checkInId == null || it.myLastCheckInId != checkInId } }
        }.launchIn(viewModelScope)
    }

    /**
     * Built once at construction; the UI reads the live flows, calls onShareCheckIn with the
     * tapped friend, and calls popBackStack with a route and an inclusive flag.
     */
    val sheetContent = MyFeelingBottomSheetUiState(
        isLoading = isLoading,
        sharedWithFriends = matchingFriends,
        notSharedWithFriends = otherFriends,
        onShareBtnClick = ::onShareCheckIn,
        onBack = ::popBackStack,
    )

    /**
     * Does nothing when no timed check-in is loaded or the user id is blank, so a tap then neither
     * shares nor touches loading.
     */
    private fun onShareCheckIn(friend: Friend) {
        checkInDetails.value?.let { details ->
            val senderId = currentUser.value?.uuid ?: ""
            if (senderId.isNotBlank()) {
                // Sends to a single recipient, the friend's documentId, with only the feeling
                // visible; each emitted result goes to the continuation.
                groupRepository.shareCheckIn(
                    from = senderId,
                    to = listOf(friend.documentId),
                    checkIn = details,
                    shareVisibility = ShareVisibility.ONLY_FEELING,
                ).onEach { ShareCheckInContinuation(this, details)(it) }
                    // the share done, the other friends' Share buttons work again (the continuation only raises loading)
                    .onCompletion { isLoading.update { false } }.launchIn(viewModelScope)
            }
        }
    }
}
