/*
 * Supplies two composable lambdas that draw nothing, for slots that need content but should stay
 * empty.
 */
package checkin.detail.nav

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.BoxWithConstraintsScope

object CheckInComposables {

    val emptyContent: @Composable () -> Unit = {}

    val fullScreenBackground: @Composable BoxWithConstraintsScope.() -> Unit = {}
}
