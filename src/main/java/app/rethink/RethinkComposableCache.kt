package app.rethink

import androidx.compose.runtime.Composable

// Empty title slot of the Rethink top app bar
val cachedContent: @Composable () -> Unit = {}
