package app.checkin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.checkin.detail.CheckInDetailScreen

object CheckInItemComposables {
    /**
     * Spacer width follows CheckInDetailScreen.cardWidth, so changing that width shifts this
     * spacing too.
     */
    val spacerItem: @Composable u0.c_2.() -> Unit = {
        Spacer(Modifier.g(CheckInDetailScreen.cardWidth))
    }
}
