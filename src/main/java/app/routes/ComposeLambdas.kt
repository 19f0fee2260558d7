package app.routes

import androidx.compose.runtime.Composable

/**
 * One shared instance, so every reference passes the same lambda object.
 */
object ComposeLambdas {
    // Empty title for the top bar
    val contentLambda: @Composable () -> Unit = {}
}
