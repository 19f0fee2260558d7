/*
 * Holds the read-only flows the close-up screen collects, a mutable loading flag, and the three
 * callbacks that its confirmation sheet actions carry.
 */
package friend.closeup

import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.lanmenia.telviren.data.local.entity.Mood

data class FriendCloseUpUiState(
   val friendName: StateFlow<String>,
   val profilePicture: StateFlow<Uri?>,
   val moods: StateFlow<List<Mood>>,
   val lastSharedTime: StateFlow<Long>,
   val connectedSince: StateFlow<Long>,
   val isLoading: MutableStateFlow<Boolean>,
   val onReport: () -> Unit,
   val onBlock: () -> Unit,
   val onRemove: () -> Unit,
)
