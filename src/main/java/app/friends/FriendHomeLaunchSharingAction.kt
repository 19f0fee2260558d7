/*
 * Callback bound to the friend home view model; invoking it starts a coroutine on the IO
 * dispatcher in the view model's scope, which is cancelled when that model is cleared.
 */
package app.friends

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeViewModel

class FriendHomeLaunchSharingAction(private val receiver: FriendHomeViewModel) : () -> Unit {
    override fun invoke() {
        receiver.viewModelScope.launch(Dispatchers.IO) { }
    }
}
