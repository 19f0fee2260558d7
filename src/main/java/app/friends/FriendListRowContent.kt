/*
 * Renders the reaction at a given list index as a padded ReactionItem.
 */
package app.friends

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.data.converter.FriendReaction
import app.theme.AppDimensions
import org.lanmenia.telviren.screens.home.friends.home.FriendHomeUiState
import org.lanmenia.telviren.screens.home.friends.home.onMyFeelingClick

class FriendListRowContent(
    private val items: List<FriendReaction>,
    private val context: Context,
    private val showAvatars: Boolean,
    private val itemCallbacks: FriendHomeUiState
) {
    @Composable
    fun Row(index: Int) {
        // Each row gets a click handler built without its reaction, so the handler cannot tell
        // rows apart; index must lie within items.
        ReactionItem(
            items[index],
            onClick = onMyFeelingClick(context, showAvatars, itemCallbacks),
            modifier = Modifier.padding(horizontal = AppDimensions.current.horizontalPadding)
        )
    }
}
