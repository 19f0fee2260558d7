package app.friends

import analytics.AnalyticsEvent
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.data.converter.Friend
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel
import app.remote2.Resource

class ReactToFeelingAction(
    private val request: Friend,
    private val viewModel: FriendHomeViewModel,
    private val reaction: String
) {
    suspend fun run() {

        // Sending the current reaction again clears it
        val emoji = if (request.myLastReaction?.emoji == reaction) null else reaction
        // Nothing is sent when the friend has no check-in id.
        val checkinId = request.friendCheckInId ?: return
        (
            viewModel.groupRepository.reactToFeeling(
                request.documentId,
                request.uid,
                checkinId,
                emoji
            )).onEach(
            { resource: Resource<Unit> ->
                when (resource) {
                    is Resource.Success -> {

                        // The event is picked from the sent emoji. It
                        // is ADDED when there was no earlier non-empty reaction and this one is
                        // non-empty. Otherwise it is REMOVED for an empty reaction and EDITED for
                        // any other.
                        viewModel.log.logEvent(
                            if (request.myLastReaction?.emoji?.isNotEmpty() !=
                                true && !emoji.isNullOrEmpty()) {
                                AnalyticsEvent.FRIEND_REACTION_ADDED
                            } else {
                                if (emoji.isNullOrEmpty()) AnalyticsEvent.FRIEND_REACTION_REMOVED else AnalyticsEvent.FRIEND_REACTION_EDITED
                            },
                            mapOf(
                                "reaction_emoji" to reaction,
                                "mood_name" to request.friendLastCheckInMoods.map { it.name }
                            )
                        )
                    }
                    else -> {}
                }
            }
        ).launchIn(viewModel.viewModelScope)

    }
}
