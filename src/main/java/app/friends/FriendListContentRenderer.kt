package app.friends

import androidx.compose.runtime.Composable
import app.model.Reaction
import org.lanmenia.telviren.screens.home.friends.home.ReactionSectionActions

class FriendListContentRenderer(
    private val items: List<Reaction>,
    private val secondaryItems: List<Reaction>,
    private val callbacks: ReactionSectionActions,
    private val changedFlags: Int
) {
    @Composable
    fun Render() {
        // Both reaction lists and the callbacks go to ExtraReactionsSection unchanged.
        ExtraReactionsSection(items, secondaryItems, callbacks)
    }
}
