/*
 * Renders the optional top-bar content and draws nothing when it is null.
 */
package app.reflect.summary

import androidx.compose.runtime.Composable

@Composable
internal fun TopAppBarContent(content: (@Composable () -> Unit)?) {
    content?.invoke()
}
