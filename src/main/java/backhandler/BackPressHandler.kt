package backhandler

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** Runs [onBack] on system back; [enabled] null means always. */
@Composable
fun BackPressHandler(enabled: Boolean?, onBack: () -> Unit) {
    BackHandler(enabled = enabled ?: true, onBack = onBack)
}
