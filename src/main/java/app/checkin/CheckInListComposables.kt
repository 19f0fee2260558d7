package app.checkin

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppDimensions

object CheckInListComposables {
    /** The feed's last item: a gap of one item spacing below the last card. */
    val footer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(LocalAppDimensions.current.itemSpacing))
    }
}
