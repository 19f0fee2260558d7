/*
 * Holds a reusable lazy-list item that draws an empty horizontal gap as wide as a detail card, so
 * neighbouring content lines up with card positions.
 */
package app.checkin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkin.detail.CheckInDetailScreen

object CheckInItemComposables {
    /**
     * Built once as a composable lambda and shared, so every lazy item that uses it renders the
     * same spacer.
     */
    val spacerItem: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.width(CheckInDetailScreen.cardWidth))
    }
}
