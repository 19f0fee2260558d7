package app.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Composable lambdas shared by the main screen. */
object MainScreenLambdas {
    /**
     * Built once and held in the object, so every caller shares the same composable lambda
     * instance.
     */
    val mainScreenLambda: @Composable () -> Unit = { Box(Modifier.fillMaxWidth(1.0f)) }
}
