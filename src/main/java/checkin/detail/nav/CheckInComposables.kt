package checkin.detail.nav

import androidx.compose.runtime.Composable
import t0.n_2

object CheckInComposables {

    /**
     * Shared empty composable bodies, so every use passes the same instance.
     */
    val emptyContent: @Composable () -> Unit = {}

    val fullScreenBackground: @Composable n_2.() -> Unit = {}
}
