/*
 * Stores check-in content and the progress label as composable lambdas, passing the label its
 * RowScope receiver.
 */
package checkin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object CheckInComposables {
    val checkInContentLambda: @Composable () -> Unit = { CheckInContentLambda() }
    val progressLabelLambda: @Composable RowScope.() -> Unit = { ProgressLabelLambda(this) }
}
