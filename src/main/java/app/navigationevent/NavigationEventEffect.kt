package app.navigationevent

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/**
 * Runs [onBack] for the system back gesture while this is composed ([key] is the event's state;
 * the screens pass none).
 */
@Composable
fun NavigationEventEffect(@Suppress("UNUSED_PARAMETER") key: Any?, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}
