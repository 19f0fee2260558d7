/*
 * Handles each state emitted by the friend-removal request, logging FRIEND_DELETED on success.
 */
package friend.closeup

import analytics.AnalyticsEvent
import app.remote2.Resource
import kotlinx.coroutines.flow.update
import org.lanmenia.telviren.screens.home.friends.home.closeUp.FriendCloseUpViewModel

fun FriendCloseUpViewModel.onRemoveCoroutine(it: Resource<Unit>) {
	// Only LOADING sets this flag true; success and error both clear it.
	isLoading.update { _ -> it == Resource.Loading.LOADING }
	if (it is Resource.Success) {
		log.logEvent(AnalyticsEvent.FRIEND_DELETED, null)
		popBackStack(null, false)
	} else if (it is Resource.Error) {
		popBackStack(null, false)
	}
}
