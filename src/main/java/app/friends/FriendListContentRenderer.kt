/*
 * Holds two reaction lists and a callback so that Render can pass them, in that order, to
 * ExtraReactionsSection.
 */
package app.friends

import androidx.compose.runtime.Composable
import app.data.converter.FriendReaction

class FriendListContentRenderer(
    private val items: List<FriendReaction>,
    private val secondaryItems: List<FriendReaction>,
    private val callbacks: () -> Unit,
    private val changedFlags: Int
) {
    @Composable
    fun Render() {
        ExtraReactionsSection(items, secondaryItems, callbacks)
    }
}
