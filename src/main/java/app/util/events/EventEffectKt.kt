/*
 * Runs a suspend action on a pending value event, then calls onConsumed so the same event is not
 * handled again.
 */
package app.util.events

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun <T> EventEffect(
    event: ScreenEvent<T>,
    onConsumed: () -> Unit,
    action: suspend (T) -> Unit,
) {

    LaunchedEffect(event, onConsumed) {
        if (event is ValueEvent<T>) {
            action.invoke(event.value)
            onConsumed.invoke()
        }
    }
}
