/*
 * Reads the friend's navigation arguments from the SavedStateHandle and exposes them as StateFlows
 * in a FriendCloseUpUiState, with the name and picture path URL-decoded and two mood ids looked up
 * in MoodRepository. The state also carries the report, block and remove callbacks. Each flow is
 * shared through stateInWhileSubscribed on viewModelScope with a fallback starting value. Blocking
 * calls blockUser, then collects the result of blockFriend and, on success, logs an analytics
 * event and calls onRemove. A collector started in init keeps the current user's uuid in a field,
 * which blockUser receives.
 */
package org.lanmenia.telviren.screens.home.friends.home.closeUp

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.groups.GroupRepository
import analytics.AnalyticsLogger
import analytics.AnalyticsEvent
import app.navigation.NavEventSender
import app.navigation.NavigationHost
import app.repository.MoodRepository
import app.repository.UserRepository
import app.share.stateInWhileSubscribed
import app.util.BaseViewModel
import auth.user.AuthUserService
import dagger.hilt.android.lifecycle.HiltViewModel
import friend.closeup.FriendCloseUpUiState
import friend.closeup.onRemoveCoroutine
import java.net.URLDecoder
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull

/**
 * View model for the close-up friend screen.
 *
 * Responsible for pulling all the data relevant to the current friend.
 */
@HiltViewModel
class FriendCloseUpViewModel
@Inject
constructor(
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
    internal val log: AnalyticsLogger,
    authUserService: AuthUserService,
    moodRepository: MoodRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<Unit>(), NavigationHost by NavEventSender() {

    // documentId and friendId are read once at construction, so later changes to these keys in the
    // handle are not picked up, unlike the flows below.
    private val documentId: String = savedStateHandle.get<String>("documentId") ?: ""
    private val friendId: String = savedStateHandle.get<String>("friendId") ?: ""

    // The name arrives URL-encoded, so "Ann%20Lee" becomes "Ann Lee", and decoding runs on the IO
    // dispatcher.
    private val friendNameFlow: StateFlow<String> =
        savedStateHandle.getStateFlow("friendName", "").map { encodedStr -> URLDecoder.decode(encodedStr, "utf-8") }
            .flowOn(Dispatchers.IO).stateInWhileSubscribed(viewModelScope, "")

    private val pictureUrlFlow: StateFlow<Uri?> =
        savedStateHandle.getStateFlow("picturePath", "").map { encodedStr -> URLDecoder.decode(encodedStr, "utf-8") }
            .flowOn(Dispatchers.IO).map {
                // An empty decoded path gives a null Uri, and any other path is appended to a
                // fixed prefix.
                return@map if (it.isNotEmpty()) {
                    Uri.parse("https://storage.googleapis.com/photos.example".plus(it))
                } else {
                    null // no profile picture
                }
            }.stateInWhileSubscribed(viewModelScope, null)

    // moods holds zero, one or two entries because listOfNotNull drops a null mood, and combine
    // emits only after both sources have emitted.
    val viewState = FriendCloseUpUiState(
        friendName = friendNameFlow,
        profilePicture = pictureUrlFlow,
        moods = combine(
            moodRepository.observeMood(savedStateHandle.get<String>("moodId") ?: ""),
            moodRepository.observeMood(savedStateHandle.get<String>("secondMoodId") ?: "")
        ) { mood1, mood2 ->
            listOfNotNull(mood1, mood2)
        }.stateInWhileSubscribed(viewModelScope, emptyList()),
        lastSharedTime = savedStateHandle.getStateFlow("lastSharedTime", 0L)
            .stateInWhileSubscribed(viewModelScope, 0L),
        connectedSince = savedStateHandle.getStateFlow("connectedSince", 0L)
            .stateInWhileSubscribed(viewModelScope, 0L),
        isLoading = isLoading,
        onReport = ::onReport,
        onBlock = ::onBlock,
        onRemove = ::onRemove
    )

    // Holds the uuid of the user from the latest non-null emission of currentUser and keeps its
    // initial value until the first one.
    private var latestString: String = ""

    init {
        authUserService.currentUser().filterNotNull().onEach { latestString = it.uuid.orEmpty() }.launchIn(viewModelScope)
    }

    private fun onReport() {
    }

    private fun onBlock() {
        // Block
        viewModelScope.launch {
            // blockUser is called before blockFriend is requested.
            userRepository.blockUser(friendId, latestString)
            val secondAction = groupRepository.blockFriend(documentId, friendId)

            // Exceptions thrown while collecting the blockFriend results are caught here and
            // reported through logError.
            try {
                // This debug line is logged for every emitted result, failures included, because
                // it runs before the success check.
                secondAction.onEach {
                    log.logDebug("Secondary action succeeded")
                }.onEach {
                    // Only a successful result logs FRIEND_BLOCKED and removes the friend, so a
                    // failed block leaves the friend in place.
                    if (it.isSuccess) {
                        // Logged on success, as the first commit's OnBlockResultCollector does
                        log.logEvent(AnalyticsEvent.FRIEND_BLOCKED, null)
                        //  Remove the user
                        onRemove()
                    }
               }.collect()
            } catch (e: Exception) {
                log.logError("Failed to block and remove user", e)
            }
        }
    }

    private fun onRemove() {
        // launchIn starts this collection as its own job in viewModelScope, and each result is
        // passed to onRemoveCoroutine.
        groupRepository.removeFriend(
            documentId
        ).onEach { onRemoveCoroutine(it) }.launchIn(viewModelScope)
    }
}
