/*
 * Adds a full-width empty item at the start of a lazy list. Its height comes only from the top
 * padding in the given PaddingValues.
 */
package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier

// Keeps the list content clear of the top padding of the scaffold.
private fun LazyListScope.SpacerItem(paddingValues: PaddingValues) {
    // The gap is an ordinary list item, so it scrolls away with the content.
    item {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = paddingValues.calculateTopPadding(),
            ))
    }
}
